/*
 * Renders the refresh result banner as a text view with a centred drawable. The first
 * initResultView loads its background, text, colour, size and icon, and later refreshTheme calls
 * reload the parts that depend on night mode. The container drives show and hide through
 * setAnimationPercent and slideIn. resultShown and mIsNightMode are shared between these methods:
 * the first keeps the first-time styling from repeating, and the second tells refreshTheme whether
 * the night-mode flag has changed since the styling was loaded.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.ui.DrawableCenterTextView;

/**
 * Result banner text view. Its styling is applied on the first initResultView, and refreshTheme
 * re-applies it when FeedState.isNightMode() changes.
 */
public class HomeHeaderRefreshIndicator extends DrawableCenterTextView {

    /**
     * Formatted into the result string by initResultView; -1 goes in unchanged unless something
     * assigns a count first.
     */
    public int resultCount = -1;
    /**
     * Set by the first initResultView call so that every later call returns at once.
     */
    public boolean resultShown = false;
    /**
     * Night-mode flag that the current colours and drawables were loaded for. Because it starts
     * false, attaching while night mode is on reloads them through refreshTheme even before
     * initResultView has run.
     */
    public boolean mIsNightMode = false;
    public boolean isLightStyle;

    public HomeHeaderRefreshIndicator(Context context) {
        this(context, null);
    }

    public HomeHeaderRefreshIndicator(Context context, boolean isLightStyle) {
        this(context, null, isLightStyle);
    }

    public HomeHeaderRefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderRefreshIndicator(Context context, AttributeSet attrs, boolean isLightStyle) {
        super(context, attrs);
        this.isLightStyle = isLightStyle;
    }

    /**
     * lazy init indicator result view
     */
    public void initResultView() {
        if (resultShown) {
            return;
        }
        resultShown = true;
        mIsNightMode = FeedState.isNightMode();

        setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_refresh_indicator_bg));
        // The container's onRefresh replaces this text right after calling initResultView, using
        // its own choice of string.
        setText(String.format(getResources().getString(FeedResources.FeedResourceIds.feed_header_refersh_result), resultCount));

        setTextColor(getResources().getColor(FeedResources.ColorIds.feed_header_refresh_result_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setCenterDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_header_refresh_result),
                0, DisplayUtils.dip2px(getContext(), 11), DisplayUtils.dip2px(getContext(), 11));
        setCompoundDrawablePadding(DisplayUtils.dip2px(getContext(), 5));
        setDrawableMode(0);
    }

    /**
     * Shows the indicator to the share of its height the container has scrolled in: 0 hides it,
     * 1 shows it whole. It fades and widens from its centre with the share.
     */
    public void setAnimationPercent(float percent) {
        // Clamps to 0..1 first: 1.3 gives full opacity and width, -0.2 hides the view, and 0.5
        // gives half opacity at half width.
        float share = Math.max(0f, Math.min(1f, percent));
        setAlpha(share);
        setScaleX(share);
    }

    /**
     * slide in from below
     */
    public void slideIn() {
        // Starts one full view height below its place and moves up to it over 280 ms. Before
        // layout, getHeight() is 0, so the view does not visibly move.
        Animation a = new TranslateAnimation(0, 0, getHeight(), 0);
        a.setDuration(280);
        setAnimation(a);
        a.startNow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Picks up a night-mode switch that happened while the view was detached.
        refreshTheme();
    }


    /**
     * refresh indicator theme for night mode changed.
     */
    public void refreshTheme() {
        boolean isNightMode = FeedState.isNightMode();
        // Reloads only when the mode has changed and leaves text, size and padding as they are.
        // Storing the new flag afterwards makes repeat calls no-ops until the mode flips again.
        if (mIsNightMode != isNightMode) {
            setBackground(getResources().getDrawable(FeedResources.DrawableIds.feed_refresh_indicator_bg));
            setTextColor(getResources().getColor(FeedResources.ColorIds.feed_header_refresh_result_text_color));
            setCenterDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_header_refresh_result),
                    0, DisplayUtils.dip2px(getContext(), 11), DisplayUtils.dip2px(getContext(), 11));
            mIsNightMode = isNightMode;
        }
    }
}
