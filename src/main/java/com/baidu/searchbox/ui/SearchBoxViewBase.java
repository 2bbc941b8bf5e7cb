package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.speech.SmallMicIconFactory;
import com.baidu.voicesearch.middleware.controller.SmallMicViewController;

/**
 * The search box of the home screen: the logo, the text field that shows the hint (or the last
 * query) and opens the search frame when touched, and on the right the image search button and the
 * voice search mic. The float box over the feed is the same view in feed mode.
 */
public abstract class SearchBoxViewBase extends FrameLayout {
    public final LinearLayout searchBox;
    public final ImageView logoView;
    public final TextView searchBoxButton;
    public final ImageView imageSearchButton;
    public final FrameLayout voiceLayout;
    public SmallMicViewController voiceSearch;
    public String source;
    public String hint;
    public String query;
    public boolean feedMode;
    public boolean nightMode;
    /** Work that waits for the next turn of the main loop; see {@link #runPendingAction}. */
    public Runnable pendingAction;

    public SearchBoxViewBase(Context context) {
        this(context, null);
    }

    public SearchBoxViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBoxViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        searchBox = new LinearLayout(context);
        searchBox.setOrientation(LinearLayout.HORIZONTAL);
        searchBox.setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.searchbox_baidu_logo);
        searchBox.addView(logoView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchBoxButton = new TextView(context);
        searchBoxButton.setSingleLine();
        searchBoxButton.setEllipsize(TextUtils.TruncateAt.END);
        searchBoxButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchBoxButton.setOnTouchListener(new SearchBoxButtonTouchListener(this));
        searchBox.addView(searchBoxButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        imageSearchButton = new ImageView(context);
        imageSearchButton.setImageResource(R.drawable.searchbox_image_search_icon);
        searchBox.addView(imageSearchButton, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        voiceLayout = new FrameLayout(context);
        searchBox.addView(voiceLayout, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(searchBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nightMode = NightModeHelper.isNightMode();
        applyTextColor();
    }

    /** Opens the search frame; source names the entry that asked. */
    protected abstract void launchSearchFrame(String source);

    public static boolean isFeedMode(SearchBoxViewBase view) {
        return view.feedMode;
    }

    /** Runs and forgets the waiting work, if any. */
    public static void runPendingAction(SearchBoxViewBase view) {
        Runnable action = view.pendingAction;
        view.pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public View getSearchBoxButton() {
        return searchBoxButton;
    }

    public View getSeachBox() {
        return searchBox;
    }

    /** The views on the right of the box, which the feed animation fades with the box. */
    public View[] getRightIconLayout() {
        return new View[]{imageSearchButton, voiceLayout};
    }

    /** Turns this box into the float box over the feed. */
    public void applyFloatStyle() {
        feedMode = true;
    }

    /** The voice search source tag, for example "app_home_voice". */
    public void setSource(String source) {
        this.source = source;
    }

    /** Puts the mic of the voice search in the box, for the home screen or the feed. */
    public void updateVoiceEntry() {
        SmallMicIconFactory factory = new SmallMicIconFactory();
        voiceSearch = feedMode ? factory.getFeedIcon(getContext()) : factory.getHomeIcon(getContext());
        voiceLayout.removeAllViews();
        if (voiceSearch == null) {
            return;
        }
        voiceSearch.setCallback(new SearchBoxVoiceListener(this, source));
        View mic = voiceSearch.getMicIconView();
        if (mic != null) {
            voiceLayout.addView(mic);
        }
    }

    public void setSearchBoxHint(String hint) {
        this.hint = hint;
        showText();
    }

    /**
     * Shows the query in the box, or the hint when the query is empty. With delay true the text
     * changes on the next turn of the main loop.
     */
    public void setQuery(final String query, boolean delay) {
        if (!delay) {
            this.query = query;
            showText();
            return;
        }
        pendingAction = new Runnable() {
            @Override
            public void run() {
                setQuery(query, false);
            }
        };
        post(new SearchBoxViewBaseRunnable(this));
    }

    /** Shows the query (or, for null, the hint) again, and the theme. */
    public void refresh(String query, boolean delay) {
        setQuery(query, delay);
        refreshTheme();
    }

    public void refreshView() {
        showText();
        refreshTheme();
    }

    /** Applies the day or night look and the theme's icons again. */
    public void refreshTheme() {
        applyTextColor();
        if (voiceSearch != null) {
            voiceSearch.changeSkin(nightMode ? "night" : "defaultSkin");
        }
    }

    public void onNightModeChanged(boolean isNightMode) {
        nightMode = isNightMode;
        refreshTheme();
    }

    public void setSearchBoxBackground(Drawable background) {
        searchBox.setBackgroundDrawable(background);
    }

    /** The margins of the box inside this view, in pixels. */
    public void setSearchBoxMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) searchBox.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        searchBox.setLayoutParams(params);
    }

    public void setImageSearchButtonBackground(Drawable drawable) {
        imageSearchButton.setImageDrawable(drawable);
    }

    /** A null drawable hides the logo. */
    public void setLogoImage(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /** The host screen came back: shows the query (or the hint) and the theme again. */
    public void onHostResume(String query, boolean delay) {
        refresh(query, delay);
    }

    /** The host screen went away: work still waiting is dropped. */
    public void onHostPause() {
        pendingAction = null;
    }

    private void showText() {
        if (TextUtils.isEmpty(query)) {
            searchBoxButton.setText(null);
            searchBoxButton.setHint(hint);
        } else {
            searchBoxButton.setText(query);
        }
    }

    private void applyTextColor() {
        searchBoxButton.setTextColor(nightMode ? Color.LTGRAY : Color.BLACK);
        searchBoxButton.setHintTextColor(nightMode ? Color.GRAY : Color.DKGRAY);
    }
}
