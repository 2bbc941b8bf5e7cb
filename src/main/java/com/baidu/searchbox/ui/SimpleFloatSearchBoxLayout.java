/*
 * A search box bar built on FrameLayout that must be inflated from XML, because onFinishInflate
 * calls init, which looks up every child view and attaches listeners. The views are the edit text,
 * voice, camera, more and safe-url icons, the voice-suggestion line and the panel that hosts the
 * progress bar. What the views show is copied into the SearchBoxStateInfo through syncStateInfo,
 * and restoreSearchState rebuilds the views from it, so the two must be kept in step after every
 * change. startSearch hands the current query to a listener, to the main search frame, or to
 * SearchActivity. StyleParams batches visual changes as dirty bits that applyStyle reads.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.browser.framework.BdFrameView;
import com.baidu.searchbox.BaiduSearchBoxApp;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.abtest.AppConfig;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feed.widget.BadgeView;
import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.search.BootTimeTracker;
import com.baidu.searchbox.speech.SmallMicIconFactory;
import com.baidu.searchbox.ui.resource.DrawableLoader;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class SimpleFloatSearchBoxLayout extends FrameLayout implements SearchBoxStateInfo.VoiceSuggestionsListener {

    /**
     * Holds pending visual settings and records each real change as a bit in flags. The bits are 1
     * for top, 2 for padding, 4 for background, 16 for night mode and 256 for foreground. Setters
     * return this so calls can be chained, and callers clear the bits after applying them.
     */
    public static abstract class StyleParams {
        public int top;
        public int mHeight;
        public int padding;
        public int paddingLeft;
        public Drawable background;
        public Drawable foreground;
        public boolean visible;
        /**
         * Only the low ten bits (mask 0x3ff, that is 1023) count as change markers in
         * hasNoChanges, invalidateAll and clearFlags.
         */
        public long flags;
        public boolean mNightMode;

        /**
         * True when none of the ten marker bits is set, for example right after construction or
         * after clearFlags.
         */
        public boolean hasNoChanges() {
            return (this.flags & 0x3ff) == 0L;
        }

        public abstract void apply();

        public StyleParams() {
            this.visible = false;

            this.paddingLeft = 0;
            this.padding = 0;
            // Starts with a ColorDrawable, so the first setBackground with a ColorDrawable of the
            // same color is detected as no change and raises no flag.
            this.background = new ColorDrawable(-1);
            this.flags = 0L;
        }

        public StyleParams setNightMode(boolean nightMode) {
            if (nightMode != this.mNightMode) {
                // Bit 16 is raised only on a real toggle; setting the same mode twice leaves flags
                // untouched.
                updateFlags(16L, 16L);
                this.mNightMode = nightMode;
            }
            return this;
        }

        public void invalidateAll() {
            // Marks all ten bits dirty, which makes hasFlag true for every bit used here, so
            // applyStyle reapplies background, foreground and padding.
            updateFlags(1023L, 1023L);
        }

        /**
         * Replaces only the bits selected by bits with the matching bits of value, and returns
         * whether flags actually changed.
         */
        private boolean updateFlags(long value, long bits) {

            long oldFlags = this.flags;
            // The int literal 0xFFFFFFFF is -1, which widens to -1L, so the XOR yields the
            // complement of bits. Worked example: flags 0b101, value 0, bits 0b100 gives 0b001,
            // and the method returns true.
            this.flags = ((this.flags & (bits ^ 0xFFFFFFFF)) | value & bits);
            return (oldFlags ^ this.flags) != 0L;
        }

        private long getFlags(long bits) {
            return this.flags & bits;
        }

        /**
         * Requires every bit in flag to be set. For a multi-bit mask such as 6, both 2 and 4 must
         * be set.
         */
        public boolean hasFlag(long flag) {
            return getFlags(flag) == flag;
        }

        public int getTop() {
            return this.top;
        }

        public StyleParams setTop(int top) {
            if (top != this.top) {
                updateFlags(1L, 1L);
                this.top = top;
            }
            return this;
        }

        /**
         * Changing the height raises no flag, so code that waits on dirty bits does not see height
         * changes.
         */
        public StyleParams setHeight(int height) {
            if (this.mHeight != height) {
                this.mHeight = height;
            }
            return this;
        }

        public int getHeight() {
            return this.mHeight;
        }

        /**
         * Derived as top plus height, for example top 40 and height 120 give 160.
         */
        public int getBottom() {
            return this.top + this.mHeight;
        }

        public StyleParams setPadding(int padding) {
            if (this.padding != padding) {
                updateFlags(2L, 2L);
                this.padding = padding;
            }
            return this;
        }

        public int getPadding() {
            return this.padding;
        }

        public StyleParams setBackground(Drawable bg) {
            // Starts from reference identity, then, when both drawables are ColorDrawables,
            // compares their colors instead. Two distinct drawables of one color therefore count
            // as unchanged, and a null to non-null switch counts as a change.
            boolean changed = this.background != bg;

            if ((bg != null) && (this.background != null)) {
                if ((bg instanceof ColorDrawable) && (this.background instanceof ColorDrawable)) {
                    changed = ((ColorDrawable) bg).getColor() != ((ColorDrawable) this.background).getColor();
                }
            }

            if (changed) {
                updateFlags(4L, 4L);
                this.background = bg;
            }
            return this;
        }

        public Drawable getBackground() {
            return this.background;
        }

        public void clearFlags() {
            // A value of 0 with mask 1023 clears all ten marker bits without touching any higher
            // bits.
            updateFlags(0L, 1023L);
        }

        public StyleParams setForeground(Drawable bg) {
            // Only reference identity is checked here, unlike setBackground, so a new drawable
            // instance always sets bit 256.
            if (bg != this.foreground) {
                this.foreground = bg;
                updateFlags(256L, 256L);
            }
            return this;
        }

        public Drawable getForeground() {
            return this.foreground;
        }
    }

    public static final boolean DEBUG = BaiduSearchBoxApp.GLOBAL_DEBUG;
    /**
     * Set by init from the inflated layout and null before onFinishInflate, so most methods here
     * must not run before inflation finishes.
     */
    public EditText searchBoxEditText = null;
    public RelativeLayout searchPanel = null;
    public Context mContext = null;
    public boolean enableStartSearch = true;
    public boolean enableUpdateKeyWords = true;
    public ImageView voiceIcon = null;
    public ImageView logoView = null;
    public ImageView cameraIcon = null;
    public ImageView imageIcon = null;
    public LinearLayout rightIconLayout;
    public int uiId;
    public BadgeView moreBadge;

    public EditTextTouchListener editTextTouchListener = null;
    public SelectorImageView moreIcon;

    public SearchBoxStateInfo stateInfo;

    public View.OnClickListener imageSearchListener;

    /**
     * Hint waiting to be shown; updateSearchHintVisibility shows it only when it fits in the edit
     * text's inner width.
     */
    public SpannableString searchHintSpan;

    public int lastLogoState = 0;

    public float alpha = 0;

    public boolean imageSearchEnabled = false;

    public View divider;

    public String imageSearchTip;
    public String searchSource = null;

    public BitmapDrawable backgroundDrawable = null;

    public CommandListener commandListener;
    public BackPressListener backListener;
    public EfficientProgressBar progressBar;

    public TextView voiceSuggestionView = null;
    /**
     * Private copy of the current voice suggestions, filled by setVoiceSuggestions and pushed into
     * stateInfo by syncStateInfo.
     */
    public String[] voiceSuggestions = null;
    public StartSearchListener startSearchListener;

    /**
     * These four values mirror into stateInfo on every syncStateInfo call, so changing one without
     * a later sync leaves stateInfo stale.
     */
    public Bitmap queryImage = null;
    public String queryHint = "";
    public boolean enableImageAndTextSearch = false;
    public int urlSafeLevel = 0;
    public BdBaseImageView safeUrlIcon;
    /**
     * -1 means no logo chosen yet; updateBaiduLogo treats any value below 1 as the default logo.
     */
    public int baiduLogoRes = -1;
    public com.baidu.voicesearch.middleware.controller.SmallMicViewController voiceSearch;
    public PopupWindow popupWindow = null;

    public int progressBarHeight = 0;

    public SearchBoxStateInfo.VoiceSuggestionsListener externalChangedListener;

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    /**
     * Empty-text hint restored whenever the query becomes empty; it is rebuilt for the current
     * skin in init and updateUIForNight.
     */
    public SpannableString defaultHint = null;
    public final SearchTabStateBase searchTabInfo = new SearchBoxTabState(this);

    public void setOnEditTextTouchListener(EditTextTouchListener editTextTouchListener) {
        this.editTextTouchListener = editTextTouchListener;
    }

    public SimpleFloatSearchBoxLayout(Context context) {
        super(context);
        this.mContext = context;
        this.stateInfo = new SearchBoxStateInfo(context);
    }

    public SimpleFloatSearchBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.stateInfo = new SearchBoxStateInfo(context);
    }

    public SimpleFloatSearchBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.stateInfo = new SearchBoxStateInfo(context);
    }

    /**
     * Built at field-init time, before the constructor body runs, so it exists when init attaches
     * it to the voice suggestion view.
     */
    public final View.OnClickListener voiceSuggestionClickListener = new SuggestionPopupClickListener(this);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // init runs here, not in the constructors, because findViewById finds the children only
        // after inflation.
        init(this.mContext);
    }

    public void setEnableStartSearch(boolean enable) {
        this.enableStartSearch = enable;
        // init makes the edit text non-focusable so that taps go to its touch and click listeners.
        // Disabling start-search makes it editable again, but enabling it later does not undo
        // this.
        if (!this.enableStartSearch) {
            this.searchBoxEditText.setFocusable(true);
            this.searchBoxEditText.setFocusableInTouchMode(true);
        }
    }

    public void setEnableUpdateKeyWords(boolean enable) {
        this.enableUpdateKeyWords = enable;
    }

    public void applyDayMode() {
        updateUIForNight(false);
    }

    void setSearchTextInputHint(SpannableString showSpan) {
        // A null span is ignored and the previous hint span kept. The span is only stored here;
        // the runnable posted to the edit text's queue applies it later.
        if (showSpan != null) {
            this.searchHintSpan = showSpan;
            this.searchBoxEditText.post(new SearchBoxUpdateRunnable(this));
        }
    }

    void updateSearchHintVisibility() {
        if (this.searchHintSpan != null && this.searchBoxEditText != null) {
            // Compares the plain-text width of the pending hint with the edit text's width minus
            // its left and right padding. Example: width 300 and paddings 20 and 20 give 260, so a
            // hint measuring 280 is blanked and one measuring 200 is shown.
            float hintWidth = this.searchBoxEditText.getPaint()
                    .measureText(this.searchHintSpan.toString());
            int availableWidth = this.searchBoxEditText.getWidth()
                    - this.searchBoxEditText.getPaddingRight() - this.searchBoxEditText
                    .getPaddingLeft();

            // Each branch checks the current hint first, so repeated layout passes do not call
            // setHint with the same value again.
            if (hintWidth <= availableWidth && !TextUtils
                    .equals(this.searchBoxEditText.getHint(), this.searchHintSpan)) {
                setSearchHint(this.searchHintSpan, false);
            } else if (hintWidth > availableWidth && !TextUtils
                    .equals(this.searchBoxEditText.getHint(), "")) {
                setSearchHint("", false);
            }
        }
    }

    public void updateUIForNight(boolean isNight) {
        View parent = this;
        // These resources are applied the same way in both modes; only the branch below differs
        // between night and day.
        parent.setBackgroundDrawable(
                this.mContext.getResources().getDrawable(R.drawable.search_result_box_bg));
        this.divider.setBackgroundColor(
                this.mContext.getResources().getColor(R.color.search_box_divider_color));
        Drawable cameraIconDrawable = DrawableLoader
                .getDrawable(this.mContext.getResources(), R.drawable.searchbox_image_search_icon);
        this.cameraIcon.setImageDrawable(cameraIconDrawable);
        this.cameraIcon.setVisibility(VISIBLE);

        setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);

        this.progressBar.setProgressDrawable(
                this.mContext.getResources().getDrawable(R.drawable.progress_thumb));

        updateMoreIcon();

        // The night resources are used only when isNight is true. Day mode takes the second
        // branch.
        if (isNight) {
            if (this.voiceSearch != null) {
                this.voiceSearch.changeSkin("night");
            }

            this.voiceIcon.setImageResource(R.drawable.searchbox_voice_icon_night);
            this.voiceIcon.setBackgroundResource(R.drawable.searchbox_button_selector_night);
            this.searchPanel.setBackgroundDrawable(this.mContext.getResources()
                    .getDrawable(R.drawable.searchbox_background_new));
            // On screens with density exactly 1.0 the panel padding is zeroed after its background
            // is set.
            if (1.0f == getResources().getDisplayMetrics().density) {
                this.searchPanel.setPadding(0, 0, 0, 0);
            }
            this.searchBoxEditText.setTextColor(this.mContext.getResources()
                    .getColor(R.color.his_sug_searchbox_query_text_color_night));
            // Only the night branch posts the rebuilt default hint; the day branch just rebuilds
            // defaultHint for later use.
            this.defaultHint = buildSearchHint(null, true);
            setSearchTextInputHint(this.defaultHint);
            this.voiceSuggestionView.setBackgroundResource(R.drawable.btn_voice_suggestion_night);

        } else {

            if (this.voiceSearch != null) {
                this.voiceSearch.changeSkin("defaultSkin");
            }
            this.voiceIcon.setImageResource(R.drawable.searchbox_voice_icon);
            this.voiceIcon.setBackgroundResource(R.drawable.searchbox_button_selector);
            // The day panel background depends on the "seachbox_ui_ab" switch, read with default
            // 2; only the value 3 selects the new background.
            if (AppConfig.getInstance().getSwitch("seachbox_ui_ab", 2) ==3) {
                this.searchPanel.setBackgroundDrawable(
                        this.mContext.getResources().getDrawable(R.drawable.searchbox_background_new));
            } else {
                this.searchPanel.setBackgroundDrawable(
                        this.mContext.getResources().getDrawable(R.drawable.searchbox_background_old));
            }
            if (1.0f == getResources().getDisplayMetrics().density) {
                this.searchPanel.setPadding(0, 0, 0, 0);
            }
            this.searchBoxEditText.setTextColor(this.mContext.getResources()
                    .getColor(R.color.his_sug_searchbox_query_text_color));
            this.defaultHint = buildSearchHint(null, false);
            this.voiceSuggestionView.setBackgroundResource(R.drawable.btn_voice_suggestion);
        }
    }

    private void init(Context context) {
        View parent = this;

        parent.setBackgroundDrawable(getContext().getResources()
                .getDrawable(R.drawable.search_result_box_bg));

        this.defaultHint = buildSearchHint(null, false);

        this.rightIconLayout = (LinearLayout) parent.findViewById(R.id.searchbox_icon_layout);
        this.logoView = (ImageView) parent.findViewById(R.id.logo);
        this.searchBoxEditText = ((EditText) parent.findViewById(R.id.SearchTextInput));
        this.voiceIcon = ((ImageView) parent.findViewById(R.id.float_voice_search));
        this.cameraIcon = ((ImageView) parent.findViewById(R.id.float_camera_search));
        this.moreIcon = ((SelectorImageView) parent.findViewById(R.id.float_more));
        this.imageIcon = ((ImageView) parent.findViewById(R.id.search_image_icon));
        voiceSuggestionView = (TextView) parent.findViewById(R.id.searchbox_voice_suggestion);
        voiceSuggestionView.setEllipsize(TextUtils.TruncateAt.END);
        voiceSuggestionView.setSingleLine();
        voiceSuggestionView.setOnClickListener(this.voiceSuggestionClickListener);

        // The mic view comes from SmallMicIconFactory. When it returns no view, the container is
        // hidden and the plain voiceIcon remains the only voice entry.
        FrameLayout micLayout = (FrameLayout) parent.findViewById(R.id.float_voice_layout);
        divider = parent.findViewById(R.id.voice_right_divider);
        SmallMicIconFactory factory = new SmallMicIconFactory();
        voiceSearch = factory.getResultIcon(getContext());
        FrameLayout voiceView = voiceSearch.getMicIconView();
        if (voiceView != null) {
            micLayout.addView(voiceView);
            micLayout.setVisibility(VISIBLE);
        } else {
            micLayout.setVisibility(GONE);
        }

        this.safeUrlIcon = ((BdBaseImageView) parent.findViewById(R.id.safe_url_icon));
        this.safeUrlIcon.setOnClickListener(new SafeUrlIconClickListener(this));

        this.searchBoxEditText.setOnKeyListener(new SearchBoxKeyListener(this));

        this.voiceIcon.setOnClickListener(new SimpleFloatVoiceSearchClickListener(this));

        // searchPanel must be found before initProgressBar, which adds the progress bar into this
        // panel.
        this.searchPanel = ((RelativeLayout) parent.findViewById(R.id.float_SearchPanel));

        initProgressBar();

        // The edit text starts non-focusable, so taps reach the touch and click listeners below
        // instead of opening the keyboard; setEnableStartSearch(false) reverses this.
        this.searchBoxEditText.setFocusable(false);

        this.searchBoxEditText.setFocusableInTouchMode(false);
        this.searchBoxEditText.setOnTouchListener(new SimpleFloatSearchBoxTouchListener(this));

        this.searchBoxEditText.setOnClickListener(new SimpleFloatSearchClickListener(this));

        this.cameraIcon.setOnClickListener(new CodeScannerClickListener(this));

        updateMoreIcon();
    }

    /**
     * Copies the typed query from stateInfo into the edit text and falls back to the default hint
     * when that query is empty or null.
     */
    private void syncQueryText() {
        this.searchBoxEditText.setText(this.stateInfo.getTypedQuery());
        if (TextUtils.isEmpty(this.stateInfo.getTypedQuery())) {
            setSearchTextInputHint(this.defaultHint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Uses the first available route: the registered listener, then a MainContextProvider context,
     * then a MainActivity's fragment tagged "Main", and otherwise a direct startActivity. Each
     * intent carries the query from getCurrentQuery, which syncs stateInfo first.
     */
    public void startSearch() {
        BootTimeTracker.getInstance().markStart();
        if (this.startSearchListener != null) {
            this.startSearchListener.onStartSearch();
        } else if ((this.mContext instanceof MainContextProvider)) {
            Intent intent = new Intent();
            intent.setClass(this.mContext, SearchActivity.class);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            intent.putExtra("EXTRA_FROM_MULTI_WINDOW", searchInNewWindow);
            putSearchExtras(intent);
            ((MainContextProvider) this.mContext)
                    .getMainContext().switchToSearchFrame(intent);
        } else if ((this.mContext instanceof MainActivity)) {
            Intent intent = new Intent();
            intent.setClass(this.mContext, SearchActivity.class);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            intent.putExtra("EXTRA_FROM_MULTI_WINDOW", searchInNewWindow);
            putSearchExtras(intent);
            // If no fragment with the tag "Main" is found, nothing is started.
            MainContext mainframe = (MainContext) ((MainActivity) this.mContext)
                    .getSupportFragmentManager().findFragmentByTag("Main");
            if (mainframe != null) {
                mainframe.switchToSearchFrame(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this.mContext, SearchActivity.class);
            // Unlike the two branches above, this route adds an activity flag and does not pass
            // the new-window extra.
            intent.addFlags(131072);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            putSearchExtras(intent);
            this.mContext.startActivity(intent);
        }
    }

    public void setMoreIconClickListener(OnClickListener listener) {
        if (this.moreIcon != null) {
            this.moreIcon.setOnClickListener(listener);
        }
    }

    public void setStartSearchListener(StartSearchListener listener) {
        this.startSearchListener = listener;
    }

    /**
     * Each getter below syncs the current views into stateInfo first, so the value reflects what
     * is on screen now.
     */
    public String getCurrentQuery() {
        syncStateInfo();
        return this.stateInfo.getQuery();
    }

    public Bitmap getCurrentQueryImage() {
        syncStateInfo();
        return this.stateInfo.getQueryImage();
    }

    public String getCurrentQueryHint() {
        syncStateInfo();
        return this.stateInfo.getQueryHint();
    }

    public boolean getCurrentEnableImageAndTextSearch() {
        syncStateInfo();
        return this.stateInfo.isEnableImageAndTextSearch();
    }

    public void setQuery(String query) {
        // A visible suggestion line is dismissed first; hideVoiceSuggestions restores the typed
        // query, which the lines below then overwrite.
        if (this.voiceSuggestionView.getVisibility() == View.VISIBLE) {
            updateVoiceSuggestions(null);
        }
        // Passing a null image and an empty hint clears any query image, the image-and-text mode
        // and the hint before the new text is set.
        applySearchState(null, query, "", false);
        Utility.setText(this.searchBoxEditText, query);

        if (TextUtils.isEmpty(query)) {
            setSearchTextInputHint(this.defaultHint);
        }

        syncStateInfo();

    }

    public void applySearchState(Bitmap queryImage, String query, String queryhint,
                                 boolean enableImageAndText) {
        setEnableImageAndTextSearch(enableImageAndText);

        // A recycled bitmap counts as no image, because Android cannot draw a recycled bitmap.
        if ((queryImage != null) && (!queryImage.isRecycled())) {
            setQueryImage(queryImage);
            this.imageIcon.setImageBitmap(queryImage);
            setImageIconVisible(true);
            // A valid query image also hides the voice suggestion line, so both are never shown
            // together.
            if (this.voiceSuggestionView.getVisibility() == VISIBLE) {
                updateVoiceSuggestions(null);
            }
        } else {
            setQueryImage(null);
            this.imageIcon.setImageBitmap(null);
            setImageIconVisible(false);
        }
        this.searchBoxEditText.setText(query);

        // queryhint must be non-null, because buildHintSpan calls toString on it. The hint is
        // applied right away, and searchHintSpan keeps a copy so that later layout passes can
        // blank it or show it again depending on the width.
        setSearchHint(queryhint, false);
        setQueryHint(queryhint);
        this.searchHintSpan = buildSearchHint(queryhint,
                NgWebViewUtils.isNightMode(this.mContext));

        syncStateInfo();
    }

    public void setImageIconVisible(boolean visible) {
        if (this.imageIcon != null) {
            this.imageIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void clearQueryStr() {
        // Clearing is posted to run later on the UI thread rather than done at once.
        post(new ClearQueryRunnable(this));

    }

    public boolean updateQuery(String query) {
        // Returns true and applies the query only when it differs from the synced current query;
        // for example, updating "abc" to "abc" does nothing and returns false.
        boolean strChanged = !TextUtils.equals(getCurrentQuery(), query);
        if (strChanged) {
            setQuery(query);
        }
        return strChanged;
    }

    public void updateVoiceSuggestions(String[] querys) {
        // Suggestions are shown only when there are at least two. A single entry, an empty array
        // or null clears and hides them, for example ["weather"] hides the line.
        if ((querys != null) && (querys.length > 1)) {
            // With keyword updates disabled, a multi-entry list is ignored entirely and stateInfo
            // is not synced.
            if (this.enableUpdateKeyWords) {
                setVoiceViewScrolledUp();
                setVoiceSuggestions(querys);
                showVoiceSuggestions();
                syncStateInfo();

            }

        } else {
            setVoiceSuggestions(null);
            hideVoiceSuggestions();
            syncStateInfo();
        }
    }

    private void syncStateInfo() {
        // Reads the edit text, not stateInfo, as the source of the typed query, so any typed query
        // set directly on stateInfo is overwritten here.
        this.stateInfo.setTypedQuery(this.searchBoxEditText.getText().toString());
        // Passes the existing source back so that only the query list changes.
        this.stateInfo.setQueries(this.voiceSuggestions, this.stateInfo.getSource());
        this.stateInfo.setQueryImage(this.queryImage);
        this.stateInfo.setQueryHint(this.queryHint);
        this.stateInfo.setEnableImageAndTextSearch(this.enableImageAndTextSearch);
        this.stateInfo.setUrlSafeLevel(this.urlSafeLevel);
    }

    public SearchBoxStateInfo getSearchboxStateInfo() {
        return this.stateInfo;
    }

    public void loadSearchBoxStateInfo(SearchBoxStateInfo stateInfo) {
        // Copies the given state into this layout's own stateInfo, then rebuilds the views from
        // it.
        this.stateInfo.loadSearchBoxStateInfo(stateInfo);

        restoreSearchState();
    }

    public void restoreSearchState() {
        if (this.enableUpdateKeyWords) {
            // Restores the text first, because showing suggestions below clears the edit text and
            // a valid image path rewrites it.
            syncQueryText();

            String[] querys = this.stateInfo.getQueries();
            Bitmap queryImage = this.stateInfo.getQueryImage();
            if ((querys != null) && (querys.length > 1)) {
                setVoiceSuggestions(querys);
                showVoiceSuggestions();
            } else {
                // A list with fewer than two entries is still stored as given, but the line is
                // hidden directly and any popup is dismissed.
                setVoiceSuggestions(querys);
                this.voiceSuggestionView.setVisibility(GONE);
                setVoiceViewScrolledUp();
            }

            if ((queryImage != null) && (!queryImage.isRecycled())) {
                // With a usable image, applySearchState resets the text, hint and image mode
                // together; otherwise every image-related field is cleared and the default hint is
                // posted.
                applySearchState(queryImage, this.stateInfo.getQuery(),
                        this.stateInfo.getQueryHint(),
                        this.stateInfo.isEnableImageAndTextSearch());
            } else {
                setQueryImage(null);
                setImageIconVisible(false);
                setQueryHint("");
                setEnableImageAndTextSearch(false);
                setSearchTextInputHint(this.defaultHint);
            }
            updateSearchMode();
        }
        // The safe-url level is restored even when keyword updates are disabled, but only while
        // the web switch is on.
        if (SafeUrlManager.isWebSwitchOn()) {
            setUrlSafeLevel(this.stateInfo.getUrlSafeLevel());
        }

        setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);
    }

    private void setQueryImage(Bitmap img) {
        this.queryImage = img;
    }

    private void setQueryHint(String qh) {
        this.queryHint = qh;
    }

    private void setEnableImageAndTextSearch(boolean enable) {
        this.enableImageAndTextSearch = enable;
    }

    public void setShowGrayView(boolean b) {
    }

    public void setSearchBoxCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    public void setSearchBoxBackListener(BackPressListener listener) {
        this.backListener = listener;
    }

    public EditText getSearchBoxEditText() {
        return this.searchBoxEditText;
    }

    /**
     * Same decision as updateVoiceSuggestions, but it does not sync stateInfo afterwards.
     */
    @Override
    public void onVoiceSuggestionsChanged(String[] querys) {
        if ((querys != null) && (querys.length > 1)) {

            if (this.enableUpdateKeyWords) {
                setVoiceViewScrolledUp();
                setVoiceSuggestions(querys);
                showVoiceSuggestions();

            }

        } else {
            setVoiceSuggestions(null);
            hideVoiceSuggestions();
        }
    }

    public void updateSearchMode() {
        FloatSearchboxMode newRightBtnMode = FloatSearchboxMode.SEARCH_CANCEL;

        // In start-search mode the voice icon is always hidden; otherwise it shows only while the
        // edit text is empty.
        if (this.enableStartSearch) {
            this.voiceIcon.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(this.searchBoxEditText.getText())) {
                this.voiceIcon.setVisibility(View.VISIBLE);
            } else {
                this.voiceIcon.setVisibility(View.GONE);
            }

            String urlToVisit = this.searchBoxEditText.getText().toString();
            if (TextUtils.isEmpty(urlToVisit)) {
                newRightBtnMode = FloatSearchboxMode.SEARCH_CANCEL;
            } else {
                urlToVisit = Utility.fixUrl(urlToVisit).trim();
                if (TextUtils.equals(urlToVisit, "about://settings")) {
                    boolean isDebugOn = PreferenceManager
                            .getDefaultSharedPreferences(this.mContext)
                            .getBoolean("development_settings", false);

                    if ((isDebugOn) || (BaiduSearchBoxApp.GLOBAL_DEBUG)) {
                        newRightBtnMode = FloatSearchboxMode.ABOUT_SETTINGS;
                    } else {
                        newRightBtnMode = FloatSearchboxMode.SEARCH_GO;
                    }

                } else if (Utility.isUrl(urlToVisit)) {
                    newRightBtnMode = FloatSearchboxMode.SEARCH_VISIT;

                } else {
                    newRightBtnMode = FloatSearchboxMode.SEARCH_GO;
                }
            }

        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        this.searchBoxEditText.setOnEditorActionListener(listener);
    }

    private void updateBaiduLogo() {
        // Any value below 1, including the initial -1, falls back to the default logo drawable.
        if (this.baiduLogoRes < 1) { // no valid resource id set, use the default logo
            this.logoView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.searchbox_baidu_logo));
        } else {
            this.logoView.setImageDrawable(getContext().getResources().getDrawable(this.baiduLogoRes));
        }
    }

    public void setVoiceViewScrolledUp() {
        if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
            this.popupWindow.dismiss();
        }
    }

    private void setVoiceSuggestions(String[] querys) {
        // The external listener is told before the local copy changes and receives the caller's
        // array itself, not the copy.
        if (this.externalChangedListener != null) {
            this.externalChangedListener.onVoiceSuggestionsChanged(querys);
        }
        if (querys == null) {
            this.voiceSuggestions = null;
        } else {
            // Copies the array element by element, so later changes to the caller's array do not
            // reach voiceSuggestions.
            this.voiceSuggestions = new String[querys.length];
            for (int i = 0; i < querys.length; i++) {
                this.voiceSuggestions[i] = querys[i];
            }
        }
    }

    public void showVoiceSuggestions() {
        // The line is made visible even with fewer than two suggestions, but its text and typed
        // query change only when at least two exist.
        this.voiceSuggestionView.setVisibility(View.VISIBLE);
        if ((this.voiceSuggestions != null) && (this.voiceSuggestions.length > 1)) {
            this.voiceSuggestionView.setText(this.voiceSuggestions[0]);
            // The first suggestion becomes stateInfo's typed query, so a later
            // hideVoiceSuggestions puts it into the edit text unless a syncStateInfo call first
            // overwrites it with the now empty edit text.
            this.stateInfo.setTypedQuery(this.voiceSuggestions[0]);
        }
        setSearchHint("", false);
        this.searchBoxEditText.setText("");
        setImageIconVisible(false);
    }

    public void hideVoiceSuggestions() {
        this.voiceSuggestionView.setVisibility(View.GONE);
        // Restores the edit text from whatever typed query stateInfo holds at this moment.
        this.searchBoxEditText.setText(this.stateInfo.getTypedQuery());
    }

    public String getCurrentVoiceSuggestion() {
        // Returns the suggestion text only while the line is visible, and null otherwise.
        if ((this.voiceSuggestionView != null)
                && (this.voiceSuggestionView.getVisibility() == View.VISIBLE)) {
            return this.voiceSuggestionView.getText().toString();
        }
        return null;
    }

    public void setUIId(int uiId) {
        this.uiId = uiId;
    }

    public void putSearchExtras(Intent intent) {
        // Tab info is attached only when the active info is marked valid. The click time is
        // wall-clock time, while startSearch adds an uptime-based stamp separately.
        if (this.searchTabInfo.getActiveInfo().valid) {
            intent.putExtra("should_search_tab_info", this.searchTabInfo.getActiveInfo());
        }
        intent.putExtra("timestamp_click_at", System.currentTimeMillis());
    }

    void reportSearchEntry() {
        String statistics = null;
        // Each known uiId maps to one event code; any other id sets no code and reports nothing.
        switch (this.uiId) {
            case 1:
                statistics = "010106";
                break;
            case 2:
                statistics = "010208";
                break;
            case 3:
                statistics = "010311";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(statistics)) {
            StatisticsHelper sh = StatisticsHelper.getInstance(this.mContext);
            sh.addEvent(sh.createEvent(statistics));// 此处上统计
        }
    }

    void reportSearchExit() {
        String statistics = null;
        // Exit events exist only for uiId 1 and 3; other ids, including 2, report nothing.
        switch (this.uiId) {
            case 1:
                statistics = "010107";
                break;
            case 3:
                statistics = "010312";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(statistics)) {
            StatisticsHelper sh = StatisticsHelper.getInstance(this.mContext);
            sh.addEvent(sh.createEvent(statistics));// 此处上统计
        }
    }

    // 语音搜索请求是否在新窗口
    public boolean voiceSearchInNewWindow = false;
    // 非语音搜索请求是否在新窗口,例如点击搜索框
    public boolean searchInNewWindow = false;

    public void setVoiceSearchInNewWindow(boolean inNewWindow) {
        this.voiceSearchInNewWindow = inNewWindow;
    }

    public void setSearchInNewWindow(boolean inNewWindow) {
        this.searchInNewWindow = inNewWindow;
    }

    public void applyUrlSafeLevel(final int code, int queryCode) {
        int visibility = this.safeUrlIcon.getVisibility();
        // Only code 1 keeps the icon's current visibility; 0, 2 and every other code hide it.
        switch (code) {
            case 0:
                visibility = View.GONE;
                break;
            case 1:
                break;
            case 2:
                visibility = View.GONE;
                break;
            default:
                visibility = View.GONE;
                break;
        }
        // For code 1, queryCode -1 starts an asynchronous status query through
        // SearchBoxResultCallback. Any other code except 4 shows the icon, and 4 leaves the
        // current visibility. Example: code 1 with queryCode 2 gives VISIBLE.
        if (code == 1) {
            if (queryCode == -1) {
                SafeUrlManager.getInstance()
                        .queryWeishiStatus(new SearchBoxResultCallback(this));
            } else {
                if (queryCode != 4) {
                    visibility = View.VISIBLE;
                }
            }
        }
        this.safeUrlIcon.setVisibility(visibility);
        // The level is stored in both places whatever the visibility outcome, so syncStateInfo and
        // stateInfo agree.
        this.urlSafeLevel = code;
        this.stateInfo.setUrlSafeLevel(code);
    }

    public void setUrlSafeLevel(int code) {
        // Passing -1 makes code 1 always trigger the asynchronous status query.
        applyUrlSafeLevel(code, -1);
    }

    public View getSafeUrlIconView() {
        return this.safeUrlIcon;
    }

    public View getMoreIconView() {
        return this.moreIcon;
    }

    public String getSearchResultSources() {
        // Returns "0" when stateInfo holds a non-empty query or a query image is set, and "1"
        // otherwise. stateInfo is read without syncing first.
        String source = "1";
        if ((this.stateInfo != null && !TextUtils.isEmpty(this.stateInfo.getQuery()))
                || this.queryImage != null) {
            source = "0";
        }
        return source;
    }

    String getCurrentUrl() {
        // Returns a URL only when this layout sits directly inside a BdFrameView, and null
        // otherwise.
        ViewParent parentView = getParent();
        if ((parentView instanceof BdFrameView)) {
            return ((BdFrameView) parentView).getCurrentUrl();
        }
        return null;
    }

    private void initProgressBar() {
        // Builds the bar only once, so repeated calls do not add a second one to searchPanel.
        if (this.progressBar == null) {
            this.progressBarHeight = getResources()
                    .getDimensionPixelSize(R.dimen.browser_progress_bar_height);

            this.progressBar = new EfficientProgressBar(getContext());
            this.progressBar.setProgressDrawable(
                    getContext().getResources().getDrawable(R.drawable.progress_thumb));
            // 设置引用id
            this.progressBar.setId(R.id.nbsearch_web_loading_progress_bar);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.progressBar.setFocusable(false);
            this.progressBar.setClickable(false);
            // The width argument -1 is the layout params' match-parent value; the height comes
            // from the dimension resource.
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                    -1, this.progressBarHeight);
            // Pinned to the bottom of the panel and given equal side padding plus bottom padding
            // from one dimension.
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int padding = getResources().getDimensionPixelSize(R.dimen.searchbox_progressbar_padding);
            this.progressBar.setPadding(padding, 0, padding, padding);

            this.searchPanel.addView(this.progressBar, lParams);
        }
    }

    public EfficientProgressBar getProgressBar() {
        return this.progressBar;
    }

    public void setExternalSearchboxChangedListener(SearchBoxStateInfo.VoiceSuggestionsListener l) {
        this.externalChangedListener = l;
    }

    /**
     * Acts only on bits 4, 256 and 2 and leaves the flags set, so the caller must call clearFlags
     * to avoid reapplying them.
     */
    public void applyStyle(StyleParams style) {
        if (style.hasFlag(4L)) {
            setBackgroundDrawable(style.getBackground());
        }
        if (style.hasFlag(256L)) {
            this.searchPanel.setBackgroundDrawable(style.getForeground());
        }

        if ((this.progressBar != null) && (style.hasFlag(2L))) {
            // Any non-zero padding makes the progress bar skip drawing, and zero padding lets it
            // draw again.
            boolean isVisible = style.getPadding() != 0;
            this.progressBar.setWillNotDraw(isVisible);
        }
    }

    public void setBaiDuLogoRes(int resId) {
        this.baiduLogoRes = resId;
        updateBaiduLogo();
    }

    public LinearLayout getRightIconLayout() {
        return this.rightIconLayout;
    }

    public void setImageSearchListener(OnClickListener listener) {
        this.imageSearchListener = listener;
    }

    public void setVoiceSearchCallback(com.baidu.voicesearch.middleware.callback.TextResultListener callback) {
        if (this.voiceSearch != null) {
            this.voiceSearch.setCallback(callback);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The hint fit check runs after every layout, because the edit text's width is final only
        // at this point.
        updateSearchHintVisibility();
    }

    private SpannableString buildSearchHint(String hint, boolean isNightMode) {
        SpannableString showSpan = null;
        // A null hint gives an empty span without styling; any other hint gets size, color and
        // style spans over its full length.
        if (hint == null) {
            showSpan = new SpannableString("");
        } else {
            showSpan = new SpannableString(hint);
            showSpan.setSpan(
                    new AbsoluteSizeSpan(
                            (int) getResources().getDimension(R.dimen.his_sug_searchbox_hint_size),
                            false), 0, showSpan.length(), 33);
            // The night flag chooses only the text color; size and style are the same in both
            // modes.
            if (isNightMode) {
                showSpan.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.his_sug_searchbox_hint_text_color_night)), 0,
                        showSpan.length(), 33);
            } else {
                showSpan.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.his_sug_searchbox_hint_text_color)), 0,
                        showSpan.length(), 33);
            }
            showSpan.setSpan(new StyleSpan(0), 0, showSpan.length(), 33);
        }
        return showSpan;
    }

    public void updateMoreBadge(boolean showBadge, int count) {
        if (!isMoreBadgeEnabled()) {
            return;
        }

        // The analytics event fires only when the badge switches from absent or hidden to shown,
        // not on every count update.
        if (showBadge && (moreBadge == null || moreBadge.getVisibility() != View.VISIBLE)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("from", "tool");
            map.put("type", "menu_show");
            UBC.onEvent("260", map);
        }
        // The first call creates the badge and binds it to moreIcon; later calls only refresh its
        // text color and background.
        if (this.moreBadge == null) {
            moreBadge = BadgeView.createBadgeView(getContext());
            moreBadge.bindTarget(this.moreIcon);
        } else {
            moreBadge.setTextColor(mContext.getResources().getColor(R.color.badge_text_color));
            moreBadge.setBackground(mContext.getResources().getDrawable(R.drawable.feed_badge_default_bg));
        }

        if (showBadge) {
            String badgeStr = String.valueOf(count);
            // Counts above 99 show as "99+". The right margin shrinks as the text widens: 6 for
            // counts below 10, 3 for 10 to 99 and 0 above, so 150 shows "99+" with margin 0.
            if (count > 99) {
                badgeStr = "99+";
            }
            if (count < 10) {
                this.moreBadge.setBadgeMargin(0, 7, 6, 0);
            } else if (count <= 99) {
                this.moreBadge.setBadgeMargin(0, 7, 3, 0);
            } else {
                this.moreBadge.setBadgeMargin(0, 7, 0, 0);
            }
            this.moreBadge.setBadgeCount(badgeStr);
            this.moreBadge.setVisibility(View.VISIBLE);
        } else {
            this.moreBadge.setVisibility(View.GONE);
        }
    }

    /** 更多按徐，小红点总开关 */
    private boolean isMoreBadgeEnabled() {
        // The switch defaults to true when no configured value is present.
        return AppConfig.getInstance().getSwitch("search_frame_more_button_badge", true);
    }

    /**
     * The color comes from NgWebViewUtils.isNightMode, not from the isNg argument.
     */
    public void setSearchHint(CharSequence hint, boolean isNg) {
        // hint must be non-null, because buildHintSpan calls toString on it.
        this.searchBoxEditText
                .setHint(buildHintSpan(hint, NgWebViewUtils.isNightMode(this.mContext)));
    }

    /**
     * Both branches add the same size and style spans and differ only in the foreground color,
     * night when isNg is true.
     */
    public SpannableString buildHintSpan(CharSequence hint, boolean isNg) {
        SpannableString showSpan = null;
        showSpan = new SpannableString(hint.toString());
        if (isNg) {
            showSpan.setSpan(
                    new AbsoluteSizeSpan(
                            (int) getResources().getDimension(R.dimen.his_sug_searchbox_hint_size),
                            false), 0, showSpan.length(), 33);
            showSpan.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.his_sug_searchbox_hint_text_color_night)), 0,
                    showSpan.length(), 33);
            showSpan.setSpan(new StyleSpan(0), 0, showSpan.length(), 33);
        } else {
            showSpan.setSpan(
                    new AbsoluteSizeSpan(
                            (int) getResources().getDimension(R.dimen.his_sug_searchbox_hint_size),
                            false), 0, showSpan.length(), 33);
            showSpan.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.his_sug_searchbox_hint_text_color)), 0, showSpan
                    .length(), 33);
            showSpan.setSpan(new StyleSpan(0), 0, showSpan.length(), 33);
        }
        return showSpan;
    }

    public interface BackPressListener {

        /**
         * The returned boolean lets the handler tell the caller whether it consumed the back
         * press.
         */
        boolean onBackPressed();

    }

    public interface CommandListener {
    }

    public static abstract interface StartSearchListener {

        public abstract void onStartSearch();
    }

    public static enum FloatSearchboxMode {
        SEARCH_APP,
        SEARCH_GO,
        SEARCH_CANCEL,
        SEARCH_HIDE,
        SEARCH_VISIT,
        ABOUT_SETTINGS;
    }

    public Rect getImageSearchGlobalVisibleRect() {
        // Returns an empty rect when cameraIcon is null; otherwise it holds whatever
        // getGlobalVisibleRect wrote for the icon.
        Rect location = new Rect();
        if (cameraIcon != null) {
             cameraIcon.getGlobalVisibleRect(location);
        }
        return location;
    }

    public static abstract interface EditTextTouchListener {
        /**
         * The implementer receives an animation-end listener along with the touch notification.
         */
        public abstract void onEditTextTouch(
                FeedSearchAnimator.OnAnimationEndListener listener);
    }

    public void setImageSearchTipValues(String values) {
        this.imageSearchTip = values;
    }

    private void updateMoreIcon() {
        if (this.moreIcon != null) {
            // The incognito state is read on every call, so updateUIForNight and init pick the
            // matching icon each time they run.
            if (IncognitoStateUtil.isIncognitoMode()) {
                this.moreIcon.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.searchbox_more_icon_wu_hen));
            } else {
                this.moreIcon.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.searchbox_more_icon));
            }
        }

    }
}
