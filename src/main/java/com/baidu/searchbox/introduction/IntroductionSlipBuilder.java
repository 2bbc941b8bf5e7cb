/*
 * Builds the swipe-style introduction screen on a Workspace instead of the ViewPager in the same
 * layout, which it hides. createView reads the callback and protocol flag from params and inflates
 * the layout. It then fills the workspace with content pages followed by a final protocol page,
 * sets up dots and listeners, and starts a short enter animation. The helper listener classes
 * reach this builder's fields through the static getters, and release empties the workspace again.
 */
package com.baidu.searchbox.introduction;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.Workspace;

public class IntroductionSlipBuilder extends IntroductionBuilder {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Receives enter and protocol events; stays null when params is empty.
     */
    public IntroCallback callback;

    public View rootView;
    public ViewGroup dotsLayout;
    public Workspace workspace;

    /**
     * Taken from params index 1; false by default, which leaves the protocol text invisible on the
     * last page.
     */
    public boolean showProtocol;
    /**
     * One int array per content page, each getting its own inflated item ahead of the protocol
     * page.
     */
    public int[][] pages;

    public static int[][] getPages(IntroductionSlipBuilder builder) {
        return builder.pages;
    }

    public static ViewGroup getDotsLayout(IntroductionSlipBuilder builder) {
        return builder.dotsLayout;
    }

    public static Workspace getWorkspace(IntroductionSlipBuilder builder) {
        return builder.workspace;
    }

    public static IntroCallback getCallback(IntroductionSlipBuilder builder) {
        return builder.callback;
    }

    @Override
    public View createView() {
        // Without an inflater nothing is inflated or read from params, so the view fields keep
        // their earlier values.
        if (mInflater != null) {
            initConfig();
            rootView = mInflater.inflate(R.layout.introduction, parentView, false);
            // The same layout also holds a ViewPager; hiding it leaves only the workspace visible.
            rootView.findViewById(R.id.viewpager).setVisibility(View.GONE);
            workspace = (Workspace) rootView.findViewById(R.id.workspace);
            dotsLayout = (ViewGroup) rootView.findViewById(R.id.dots_layout);
        }
        setupWorkspace();
        startEnterAnimation();
        return rootView;
    }

    private void initConfig() {
        pages = new int[0][];
        // Entries are read by position, 0 being the callback and 1 the protocol flag; missing
        // entries keep defaults, a wrong type throws ClassCastException and a null at index 1
        // throws on unboxing.
        if (params.size() > 0) {
            callback = (IntroCallback) params.get(0);
        }
        if (params.size() > 1) {
            showProtocol = (Boolean) params.get(1);
        }
    }

    private void setupWorkspace() {
        preCheck();

        for (int i = 0; i < pages.length; ++i) {
            View pageItem = mInflater.inflate(R.layout.introduction_item, workspace, false);
            workspace.addView(pageItem);
            bindPage(pages[i], pageItem);
        }

        // Added after the loop, so the protocol page is always the last screen.
        workspace.addView(createProtocolView());

        workspace.setCurrentScreen(0);

        Bundle extras = null;
        // Dots appear only for more than two content pages, and their count excludes the protocol
        // page, so three pages give three dots with the first current; otherwise extras stays null
        // and the snap listener receives null.
        if (pages.length > 2) {
            dotsLayout.setVisibility(View.VISIBLE);
            extras = new Bundle();
            extras.putInt("KEY_POINT_MARGIN",
                mContext.getResources().getDimensionPixelSize(R.dimen.user_guider_dot_margin));
            extras.putInt("KEY_DOT_RES", R.drawable.dot);
            extras.putInt("KEY_DOT_CURRENT_RES", R.drawable.dot_current);
            Workspace.updateDots(dotsLayout, pages.length, 0, extras);
        }
        workspace.setSnapListener(new WorkspaceSnapListener(this, extras));
        workspace.setOnViewChangedListener(new WorkspaceViewChangedListener(this));
    }

    private void startEnterAnimation() {
        // All four deltas are zero, so nothing moves; the 30 ms run only serves to deliver
        // animation callbacks to IntroSlipAnimListener.
        Animation enterAnimation = new TranslateAnimation(0, 0, 0, 0);
        enterAnimation.setDuration(30);
        enterAnimation.setAnimationListener(new IntroSlipAnimListener(this));
        workspace.startAnimation(enterAnimation);
    }

    private void preCheck() {
        // Only logs, and only when DEBUG is set; execution continues either way.
        if (dotsLayout == null || workspace == null || mInflater == null || mContext == null) {
            if (DEBUG) {
                Log.e("IntroductionSlipBuilder", "preCheck failed please check param is null or not");
            }
        }
    }

    private void bindPage(int[] pageData, View page) {
    }

    private ViewGroup createProtocolView() {
        ViewGroup lastPage = (ViewGroup) mInflater.inflate(R.layout.introduction_service_protocol, workspace, false);

        ImageView entranceImageView = (ImageView) lastPage.findViewById(R.id.introduction_entrance);
        entranceImageView.setOnClickListener(new SlipEntranceClickListener(this));

        TextView tv = (TextView)lastPage.findViewById(R.id.introduction_service_protocol);
        // When the flag is false the text is INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        if(showProtocol) {
            tv.setVisibility(View.VISIBLE);
            SpannableString spanText  =  new SpannableString(this.mContext.getString(R.string.introduction_service_protocol));
            // Both spans need at least 13 characters, or setSpan gets a negative start; for length
            // 20 the lead span covers indices 7 to 12 and the tail 14 to 19, leaving index 13
            // unlinked.
            final int spanTextLength = spanText.length();
            // The two trailing six-character parts of the text are the clickable links
            spanText.setSpan(new ProtocolLeadSpan(this), spanTextLength - 6 - 6 - 1, spanTextLength - 6 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ProtocolTailSpan(this), spanTextLength - 6, spanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spanText);
            // Hides the colour LinkMovementMethod would otherwise paint behind a pressed link.
            tv.setHighlightColor(Color.TRANSPARENT);
            // Without this movement method the clickable spans would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv.setVisibility(View.INVISIBLE);
        }

        return lastPage;
    }

    @Override
    public void release() {
        // workspace is null when createView ran without an inflater, so this guard avoids a
        // NullPointerException.
        if (workspace != null) {
            workspace.removeAllViews();
        }
    }

    /**
     * Implemented by the host; onEnter is called by SlipEntranceClickListener with the clicked
     * entrance image.
     */
    public static interface IntroCallback {
        void onEnter(View v);
        void onProtocolClick();
        void onPrivacyClick();
        void onAnimationDone();
    }
}
