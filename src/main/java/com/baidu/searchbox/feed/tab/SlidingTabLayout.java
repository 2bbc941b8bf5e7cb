/*
 * Draws a horizontally scrolling row of tabs that follows a ViewPager. setViewPager clears the
 * strip, registers one shared page-change listener and calls populateTabs, which inflates one item
 * per adapter page with margins, selection styling, a title and an optional new-tip badge.
 * Page-scroll callbacks move the strip indicator, blend the colour, scale and vertical offset of
 * the two titles next to the swipe, and recentre the row through scrollToTab. Tab clicks record
 * the click with TabController or VideoTabTracker, depending on channelId, then jump the pager
 * without animation. reportTabShow sends the ids and positions of tabs that have just become
 * visible.
 */
package com.baidu.searchbox.feed.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.widget.BadgeView;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Bound to the whole tab strip by setGuideTipVisible, faded by updateBadgeAlpha while the user
     * swipes away from page 0, and restyled by refreshHomepageTheme.
     */
    public BadgeView guideTipBadge;
    /**
     * The last target handed to smoothScrollTo by scrollToTab, so repeated calls for the same
     * position do not restart the scroll.
     */
    public int lastScrollX;
    /**
     * The gap between neighbouring tabs is split into a left half and a right half, with any odd
     * pixel going right: a gap of 15 gives 7 and 8.
     */
    public int marginBothLeft;
    public int marginBothRight;
    /**
     * The outer margin before the first tab; marginRight is the outer margin after the last tab.
     */
    public int marginLeft;
    public int marginRight;
    /**
     * Holds only the badge most recently created in populateTabs; each badge is also stored as the
     * tag of its title view so handleTabClickAt can find it.
     */
    public BadgeView newTipBadge;
    public View rightButtonArea;
    /**
     * Created once and reused on later setViewPager calls, so the same instance can be removed
     * from the old pager.
     */
    public ViewPager.OnPageChangeListener mOnPageChangeListener;
    public Handler mHandler;
    /**
     * Posted when a touch ends and cancelled on each move event in onTouchEvent.
     */
    public Runnable scrollIdleRunnable;
    public TabScrollListener tabScrollListener;
    public boolean distributeEvenly;

    public int tabItemLayoutId;
    public int tabTitleViewId;

    public ViewPager viewPager;
    public final FeedTabStrip tabStrip;

    /**
     * bigHeight / smallHeight from the constructor: the scale a fully selected title is drawn at.
     */
    public float textScaleRatio;
    /**
     * A selected title is lifted by half of this value so the enlarged text stays visually
     * centred.
     */
    public float textHeightDiff;
    public int textColorNormal;
    public int textColorSelected;

    /**
     * Set to "touch_scroll" on each move event and passed on to tabScrollListener.
     */
    public String scrollState = "idle";

    public int selectedPosition = -2147483647;

    /**
     * setHomeFeedViewState accepts only 1 or 2; any other value leaves this field unchanged.
     */
    public int homeFeedViewState = 1;

    public TabNewTipChangeListener tabNewTipChangeListener;

    /**
     * "video" and "mini_video" send click tracking to VideoTabTracker; "video" alone picks the
     * multi-tab data manager when a new tip is cleared.
     */
    public String channelId = "feed";

    /**
     * When false, scrollToTab returns without moving the row, whatever the pager does.
     */
    public boolean autoScrollEnabled = true;

    public FeedTabStrip getTabStrip() {
        return tabStrip;
    }

    /**
     * With isResume true, every reported flag is reset first, so all visible tabs are reported
     * again; otherwise only tabs not yet reported are sent. Ids and positions are pipe-terminated:
     * visible tabs at positions 0 and 1 with ids a and b give "a|b|" and "0|1|". An empty strip
     * files a reliability exception instead.
     */
    public void reportTabShow(boolean isResume) {
        if (tabStrip != null && tabStrip.getChildCount() == 0) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 15;
            reportEvent.description = "ubcTabShow: tab count is 0.";
            ReliabilityStatsManager.createStats("feedflow")
                    .addException(reportEvent).submitLastException("333").end();
        }
        // Strip child i is assumed to belong to adapter page i, as populateTabs builds them in
        // that order.
        if (viewPager != null && viewPager.getAdapter() != null && tabStrip.getChildCount() != 0) {
            FeedTabPagerAdapter adapter = (FeedTabPagerAdapter) viewPager.getAdapter();
            String tabIds;
            tabIds = "";
            String tabPs;
            tabPs = "";
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View v = tabStrip.getChildAt(i);
                TabInfo tabInfo =  adapter.getTabInfo(i);
                if (tabInfo != null) {
                    if (isResume) {
                        tabInfo.reported = false;
                    }
                    if (!tabInfo.reported && isTabVisible(v)) {
                        tabInfo.reported = true;
                        tabIds += (tabInfo.mId + "|");
                        tabPs += (String.valueOf(i) + "|");
                    }
                }
            }
            // Sends nothing when no tab became newly visible in this pass.
            if (!TextUtils.isEmpty(tabIds) && !TextUtils.isEmpty(tabPs)) {
                if (homeFeedViewState == 2) {
                }
                TabController.INSTANCE.ubcTabShow(tabIds, tabPs, this.channelId);
            }
        }
    }

    /**
     * Looks the button area up in the parent and caches it; while it is not found, the lookup is
     * retried on every call.
     */
    private void initRightButtonArea() {
        if (rightButtonArea == null) {
            ViewParent parent = getParent();
            rightButtonArea = parent == null ? null : ((ViewGroup) getParent()).findViewById(R.id.tab_right_button_area);
        }
    }

    /**
     * A tab counts as visible when it lies left of the right button area and within this view's height,
     * or, without a button area, when any part of it is on screen.
     */
    private boolean isTabVisible(View tab) {
        boolean visible = true;
        initRightButtonArea();
        if (rightButtonArea != null) {
            int[] slidingTabLocation = new int[2];
            getLocationOnScreen(slidingTabLocation);
            int[] buttonLocation = new int[2];
            rightButtonArea.getLocationOnScreen(buttonLocation);
            // Positions are converted to coordinates relative to this layout so the tab and the
            // button can be compared directly.
            int[] location1 = new int[] {
                    buttonLocation[0] - slidingTabLocation[0],
                    buttonLocation[1] - slidingTabLocation[1]
            };
            int[] tabLocation = new int[2];
            tab.getLocationOnScreen(tabLocation);
            int[] location2 = new int[] {
                    tabLocation[0] - slidingTabLocation[0],
                    tabLocation[1] - slidingTabLocation[1]
            };
            // Only the tab's left and top edges are tested: with the button at x = 900, a tab
            // starting at 880 counts as visible even if it runs under the button, while one
            // starting at 920 does not.
            if (location2[0] >= location1[0] || location2[1] >= getMeasuredHeight()) {
                visible = false;
            }
        } else {
            Rect rect0 = new Rect();
            getHitRect(rect0);
            Rect rect1 = rect0;
            // getGlobalVisibleRect returns false when no part of the tab is on screen.
            visible = tab.getGlobalVisibleRect(rect1);
        }
        return visible;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int color) {
        this.tabStrip.setSelectedIndicatorColors(color);
    }

    public void setTabLayoutIds(int itemLayoutId, int titleViewId) {
        this.tabItemLayoutId = itemLayoutId;
        this.tabTitleViewId = titleViewId;
    }

    public void setTabNewTipChangeListener(TabNewTipChangeListener listener) {
        this.tabNewTipChangeListener = listener;
    }

    public interface TabNewTipChangeListener {
        void onMainTabSelectionChanged(boolean isMainTabSelected);
        void onBadgeVisibilityChanged(boolean show);
    }

    /**
     * A null pager is ignored. Otherwise the listener is detached from the previous pager and the
     * strip is cleared before tabs are rebuilt from the new adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            if (this.viewPager != null && mOnPageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(mOnPageChangeListener);
            }
            this.viewPager = viewPager;
            tabStrip.removeAllViews();
            if (mOnPageChangeListener == null) {
                mOnPageChangeListener = new TabPageChangeListener();
            }
            // Removing before adding keeps the listener from being registered twice when the same
            // pager is passed in again.
            this.viewPager.removeOnPageChangeListener(mOnPageChangeListener);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
            populateTabs();
        }
    }

    /**
     * Acts only once the strip has a first tab. The badge is created once, bound to the whole
     * strip and restyled on every show; hiding unbinds and drops it, so the next show creates a
     * fresh one.
     */
    public void setGuideTipVisible(boolean visible) {
        if (tabStrip != null && tabStrip.getChildAt(0) != null) {
            if (visible) {
                if (guideTipBadge == null) {
                    guideTipBadge = BadgeView.createNewTipBadge(getContext());
                    guideTipBadge.bindTarget(tabStrip);
                }
                guideTipBadge.setBackground(getResources().getDrawable(R.drawable.feed_badge_default_bg));
                guideTipBadge.setTextColor(getResources().getColor(R.color.badge_text_color));
                TabController.INSTANCE.ubcHomeBearTabTipShow("tab", "guide_show");
                TabController.INSTANCE.setMainTabTipState("1");
            } else {
                TabController.INSTANCE.setMainTabTipState("0");
                if (guideTipBadge != null) {
                    guideTipBadge.unbind();
                    guideTipBadge = null;
                }
            }
        }
    }

    /**
     * Returns an empty string when there is no pager or its adapter is not a FeedTabPagerAdapter.
     */
    public String getCurrSelectedTabId() {
        String id;
        id = "";
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter() instanceof FeedTabPagerAdapter) {
            int position = viewPager.getCurrentItem();
            id = ((FeedTabPagerAdapter) viewPager.getAdapter()).getTabId(position);
        }
        return id;
    }

    /**
     * If tabItemLayoutId is 0, every page is skipped and the strip stays empty. The first tab gets
     * marginLeft and the last gets marginRight; with a single tab the i == 0 branch wins, so that
     * tab gets marginLeft and marginBothRight.
     */
    private void populateTabs() {
        View tabItem;
        FeedTabPagerAdapter adapter = getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (tabItemLayoutId != 0) {
                    tabItem = LayoutInflater.from(getContext()).inflate(tabItemLayoutId, tabStrip, false);
                } else {
                    continue;
                }
                TextView tabTitleView = (TextView) tabItem.findViewById(tabTitleViewId);
                tabTitleView.setSingleLine();
                tabItem.setOnClickListener(new TabClickListener(i));
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tabTitleView.getLayoutParams();
                if (i == 0) {
                    lp.setMargins(marginLeft, 0, marginBothRight, 0);
                } else if (i == adapter.getCount() - 1) {
                    lp.setMargins(marginBothLeft, 0, marginRight, 0);
                } else {
                    lp.setMargins(marginBothLeft, 0, marginBothRight, 0);
                }
                tabTitleView.setLayoutParams(lp);
                if (distributeEvenly) {
                    // Evenly spread tabs need the title's parent to use LinearLayout params; width
                    // 0 with weight 1 gives each title an equal share.
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tabTitleView.getLayoutParams();
                    lp2.width = 0;
                    lp2.weight = 1;
                }
                tabStrip.addView(tabItem);
                // The initial selection follows the pager's current item at the time the tabs are
                // built.
                if (i == viewPager.getCurrentItem()) {
                    tabItem.setSelected(true);
                    updateTabSelected(tabItem, true);
                } else {
                    updateTabSelected(tabItem, false);
                }
                TabInfo tabInfo = adapter.getTabInfo(i);
                if (tabInfo != null) {
                    if (!TextUtils.isEmpty(tabInfo.mTitle)) {
                        tabTitleView.setText(tabInfo.mTitle);
                    }
                    // A badge is added only to tabs flagged with a new tip whose id is not "1".
                    if (!TextUtils.equals(tabInfo.mId, "1") && tabInfo.mIsNewTip) {
                        newTipBadge = BadgeView.createNewTipBadge(getContext());
                        newTipBadge.bindTarget(tabTitleView);
                        tabTitleView.setTag(newTipBadge);
                    }
                }
            }
        }
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Tracks the pager's scroll state so that title interpolation runs only during swipes the user
     * started.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        public int mScrollState;
        public boolean scrollFromUser = false;
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            // Guards against callbacks that arrive before tabs exist or for positions the strip
            // does not have.
            if (tabCount == 0 || position < 0 || position >= tabCount) {
                return;
            }
            tabStrip.setScrollPosition(position, positionOffset);
            // Programmatic page changes skip the blend, so titles keep the styling that
            // onPageSelected gives them.
            if (scrollFromUser) {
                updateTabsScrollOffset(position, positionOffset);
                if (position == 0) {
                    updateBadgeAlpha(positionOffset);
                }
            }
            // The offset is always 0, so the row recentres on the left page of the swipe, not on
            // the fractional position.
            scrollToTab(position, 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // True while dragging, and while settling straight after a drag; settling from idle,
            // as a programmatic smooth scroll does, or returning to idle clears it. mScrollState
            // still holds the previous state here.
            scrollFromUser = state == ViewPager.SCROLL_STATE_DRAGGING || (mScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING);
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // With the pager idle, as on a jump without animation, the indicator and scroll
            // position are snapped to the new tab directly.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab is restyled so exactly one stays selected, undoing any partial blend left
            // from the swipe.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
                updateTabSelected(tabStrip.getChildAt(i), position == i);
            }
            // New-tip clearing also runs on swipes; a click on a different tab reaches
            // handleTabClickAt twice, once here through setCurrentItem and once from
            // TabClickListener.
            handleTabClickAt(position);
            scrollFromUser = false;
        }

    }

    /**
     * A tab clipped by either edge has a narrower visible rect than its width and yields false.
     */
    public boolean isTabFullyVisible(int position) {
        View tabView = tabStrip.getChildAt(position);
        Rect scrollBounds = new Rect();
        tabView.getGlobalVisibleRect(scrollBounds);
        if (scrollBounds.width() != tabView.getWidth()) {
            return false;
        }
        return true;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    /**
     * Centres the tab on the screen width, not this view's width. With a width of 1080, a tab at
     * left 600 that is 200 wide gives 600 - 540 + 100 = 160; near the start the target is negative
     * and the scroll view clamps it.
     */
    public void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (!autoScrollEnabled || tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        // A width of 0 means the tab has not been measured yet, so there is no position to centre
        // on.
        if (selectedChild == null || selectedChild.getMeasuredWidth() == 0) {
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int targetScrollX = selectedChild.getLeft() + positionOffset - screenWidth/2;
        targetScrollX = targetScrollX + selectedChild.getWidth()/2;
        // onPageScrolled calls this on every frame, and this check stops the same smooth scroll
        // from restarting each time.
        if (targetScrollX == lastScrollX) {
            return;
        }
        // Scroll to the given x coordinate within the HorizontalScrollView.
        this.smoothScrollTo(targetScrollX, 0);
        lastScrollX = targetScrollX;
    }

    /**
     * Looks the title up by R.id.tab_indi_title, not tabTitleViewId. Selected uses offset 0 (scale
     * textScaleRatio, lifted by textHeightDiff / 2); unselected uses offset 1 (scale 1, no lift).
     */
    private void updateTabSelected(View tabView, boolean isSelected) {
        if (tabView != null) {
            View v = tabView.findViewById(R.id.tab_indi_title);
            if (v != null && v instanceof TextView) {
                if (isSelected) {
                    ((TextView) v).setTypeface(Typeface.DEFAULT);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.feed_tab_text_selected));
                    v.setScaleX(interpolateTextScale(0));
                    v.setScaleY(interpolateTextScale(0));
                    v.setTranslationY(interpolateTextTranslationY(0));
                } else {
                    ((TextView) v).setTypeface(Typeface.DEFAULT);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.feed_tab_text_normal));
                    v.setScaleX(interpolateTextScale(1));
                    v.setScaleY(interpolateTextScale(1));
                    v.setTranslationY(interpolateTextTranslationY(1));
                }
            }
        }
    }

    /**
     * The left tab gets the swipe fraction and the right tab its complement: at 0.3 the left title
     * is drawn at 0.3, still close to selected, and the right at 0.7.
     */
    private void updateTabsScrollOffset(int position, float offset) {
        if (position >= 0 && position < tabStrip.getChildCount()) {
            View left = tabStrip.getChildAt(position);
            updateTabOffset(left, offset);
        }
        if (position + 1 >= 0 && position + 1 < tabStrip.getChildCount()) {
            View right = tabStrip.getChildAt(position + 1);
            updateTabOffset(right, 1 - offset);
        }
    }

    /**
     * The badge, if shown, moves twice as far as the title's vertical shift.
     */
    private void updateTabOffset(View tabView, float scrollOffset) {
        View v = tabView.findViewById(R.id.tab_indi_title);
        BadgeView badgeView = (BadgeView) tabView.findViewById(R.id.feed_badge_view);
        if (v != null && v instanceof TextView) {
            ((TextView) v).setTextColor(blendTextColor(scrollOffset));
            float scale = interpolateTextScale(scrollOffset);
            v.setScaleX(scale);
            v.setScaleY(scale);
            float translationY = interpolateTextTranslationY(scrollOffset);
            v.setTranslationY(translationY);
            if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
                badgeView.setTranslationY(translationY * 2);
            }
        }
    }

    // Fades the guide tip badge out over the first half of the scroll away from the first tab.
    private void updateBadgeAlpha(float scrollOffset) {
        float alpha = 0f;
        if (guideTipBadge != null && guideTipBadge.getVisibility() == View.VISIBLE) {
            if (0 <= scrollOffset && scrollOffset <= 0.5) {
                // An offset of 0.25 gives alpha 0.5; past 0.5 the badge is fully transparent.
                alpha = (0.5f - scrollOffset) / 0.5f;
            }
            guideTipBadge.setAlpha(alpha);
        }
    }

    /**
     * Offset 0 returns the selected colour and 1 the normal colour, blending each ARGB channel
     * linearly and truncating to int.
     */
    private int blendTextColor(float offset) {
        return Color.argb((int) (Color.alpha(textColorNormal) * offset + Color.alpha(textColorSelected) * (1 - offset)),
                (int) (Color.red(textColorNormal) * offset + Color.red(textColorSelected) * (1 - offset)),
                (int) (Color.green(textColorNormal) * offset + Color.green(textColorSelected) * (1 - offset)),
                (int) (Color.blue(textColorNormal) * offset + Color.blue(textColorSelected) * (1 - offset)));
    }

    /**
     *
     * @param offset 0 fully enlarged (selected), 1 normal size.
     */
    private float interpolateTextScale(float offset) {
        // Linear from textScaleRatio down to 1: a ratio of 1.2 at offset 0.5 gives 1.1.
        return textScaleRatio * (1 - offset) + 1 * offset;
    }

    private float interpolateTextTranslationY(float offset) {
        // A negative value moves the text up: with a height difference of 6 px, offset 0 gives -3
        // and offset 1 gives 0.
        return - (textHeightDiff/2) * (1 - offset);
    }

    /**
     * Receives the string states that onTouchEvent produces.
     */
    interface TabScrollListener {
        void onScrollStateChanged(String state);
    }

    /**
     * For a tab with a new tip, clears it through the data manager that matches channelId, unbinds
     * the badge stored as the title's tag and reports the badge as hidden. The listener then
     * learns whether the selected tab's id is "1".
     */
    private void handleTabClickAt(int position) {
        View tabView = tabStrip.getChildAt(position);
        TabInfo tabInfo = getAdapter().getTabInfo(position);
        if (tabInfo != null) {
            if (tabInfo.mIsNewTip) {
                (TextUtils.equals(channelId, "video") ? FeedState.getFeedContext().getMultiTabDataManager()
                        : FeedState.getFeedContext().getTabDataManager()).clearNewTip(tabInfo);
                View titleView = tabView.findViewById(tabTitleViewId);
                Object tag = titleView.getTag();
                if (tag != null && tag instanceof BadgeView) {
                    ((BadgeView) tag).unbind();
                }
                if (tabNewTipChangeListener != null) {
                    tabNewTipChangeListener.onBadgeVisibilityChanged(false);
                }
            }
            if (tabNewTipChangeListener != null) {
                tabNewTipChangeListener.onMainTabSelectionChanged(TextUtils.equals(tabInfo.mId, "1"));
            }
        }
    }

    /**
     * Returns null when there is no pager or no adapter; the cast assumes any adapter set is a
     * FeedTabPagerAdapter.
     */
    protected FeedTabPagerAdapter getAdapter() {
        return viewPager != null && viewPager.getAdapter() != null ?
                (FeedTabPagerAdapter)viewPager.getAdapter() : null;
    }

    public void setHomeFeedViewState(int viewState) {
        if (viewState == 2 || viewState == 1) {
            this.homeFeedViewState = viewState;
        }
    }

    public int getHomeFeedViewState() {
        return this.homeFeedViewState;
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Content is a horizontal LinearLayout that wraps the tab strip, so the row can grow wider
        // than the screen and scroll.
        scrollIdleRunnable = new ScrollIdleRunnable(this);

        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        marginLeft = (int) getResources().getDimension(R.dimen.feed_tab_margin_left);
        int both = (int) getResources().getDimension(R.dimen.feed_tab_margin_both);
        // The gap split used by populateTabs; setTabDistance recomputes it the same way.
        marginBothLeft = both/2;
        marginBothRight = both - marginBothLeft;
        marginRight = (int) getResources().getDimension(R.dimen.feed_tab_margin_right);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(linearLayout, linearLp);

        tabStrip = new FeedTabStrip(context);
        linearLayout.addView(tabStrip);

        // Must run after tabStrip is assigned, because it delegates to the strip.
        this.setSelectedIndicatorColors(getResources().getColor(R.color.feed_tab_selected));

        this.setTabLayoutIds(R.layout.feed_tab_indicator, R.id.tab_indi_title);

        setDistributeEvenly(false);

        mHandler = new Handler();

        tabScrollListener = new TabStateListener(this);

        // Colours are read from the application context; refreshHomepageTheme reloads them the
        // same way.
        textColorSelected = FeedState.getAppContext().getResources().getColor(R.color.feed_tab_text_selected);
        textColorNormal = FeedState.getAppContext().getResources().getColor(R.color.feed_tab_text_normal);

        Paint textPaint = new Paint();
        float largeTextSize = getResources().getDimension(R.dimen.dimens_15dp);
        float smallTextSize = getResources().getDimension(R.dimen.dimens_13dp);
        textPaint.setTextSize(largeTextSize);
        Paint.FontMetrics bigFontMetrics = textPaint.getFontMetrics();
        // Line height is ceil(descent - ascent) + 2 for each size; heights of 22 and 19, for
        // example, give a ratio of about 1.158 and a difference of 3.
        float bigHeight = (float) (Math.ceil(bigFontMetrics.descent - bigFontMetrics.ascent) + 2);
        textPaint.setTextSize(smallTextSize);
        Paint.FontMetrics smallFontMetrics = textPaint.getFontMetrics();
        float smallHeight = (float) (Math.ceil(smallFontMetrics.descent - smallFontMetrics.ascent) + 2);
        this.textHeightDiff = bigHeight - smallHeight;
        this.textScaleRatio = bigHeight / smallHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recentres on the current tab once attached; scrollToTab does nothing while that tab is
        // still unmeasured.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        /**
         * The page index this tab was built for, fixed when populateTabs inflates it.
         */
        public int position;

        public TabClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Video channels track the click with VideoTabTracker and all others with
            // TabController. Tapping the already current tab calls updateTabChannel(position, "8")
            // in place of a page change.
            if (TextUtils.equals(channelId, "video") || TextUtils.equals(channelId, "mini_video")) {
                VideoTabTracker.INSTANCE.setPageSelectedAction("clkin");
                if (VideoTabTracker.INSTANCE.getCurrentPosition() == position) {
                    getAdapter().updateTabChannel(position, "8");
                }
                VideoTabTracker.INSTANCE.setCurrentPosition(position);
                if (viewPager != null) {
                    // This local shadows the field and holds the tapped tab's id.
                    String channelId = getAdapter().getTabId(position);
                    VideoTabTracker.INSTANCE.setCurrentChannelId(channelId);
                    viewPager.setCurrentItem(position, false);
                }
            } else {
                TabController.INSTANCE.setPageSelectedAction("clkin");
                if (TabController.INSTANCE.getCurrentPosition() == position) {
                    // The guide-click event is sent only when the re-tapped tab is position 0 and
                    // the guide badge is showing.
                    if (TabController.INSTANCE.getCurrentPosition() == 0
                            && guideTipBadge != null && guideTipBadge.getVisibility() == View.VISIBLE) {
                        TabController.INSTANCE.ubcHomeBearTabTipShow("tab", "guide_click");
                    }
                    getAdapter().updateTabChannel(position, "8");
                }
                TabController.INSTANCE.setCurrentPosition(position);
                if (viewPager != null) {
                    String channelId = getAdapter().getTabId(position);
                    TabController.INSTANCE.setCurrentChannelId(channelId);
                    viewPager.setCurrentItem(position, false);
                }
            }
            handleTabClickAt(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Move events mark a touch scroll and cancel any pending idle callback; lifting the finger
        // posts it again. Other actions pass through, and super always handles the event.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mHandler.post(scrollIdleRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollState = "touch_scroll";
                tabScrollListener.onScrollStateChanged(scrollState);
                mHandler.removeCallbacks(scrollIdleRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Margins are applied only in populateTabs, so existing tabs keep the old value until
     * setViewPager rebuilds them.
     */
    public void setTabMarginRight(int margin) {
        this.marginRight = margin;
        requestLayout();
    }

    public void setTabDistance(int distance) {
        // Zero or negative distances are ignored; 9 splits into 4 on the left and 5 on the right.
        if (distance > 0) {
            marginBothLeft = distance/2;
            marginBothRight = distance - marginBothLeft;
            requestLayout();
        }
    }

    /**
     * Reloads the blend colours so later swipes use the new theme, and recolours titles without
     * touching their scale or lift. Only the most recent new-tip badge is restyled, and only while
     * it is visible.
     */
    public void refreshHomepageTheme() {
        setSelectedIndicatorColors(getResources().getColor(R.color.feed_tab_selected));

        textColorSelected = FeedState.getAppContext().getResources().getColor(R.color.feed_tab_text_selected);
        textColorNormal = FeedState.getAppContext().getResources().getColor(R.color.feed_tab_text_normal);

        tabStrip.setBackgroundColor(getResources().getColor(R.color.feed_tab_bg_at_homepage));
        if (viewPager != null) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (i == viewPager.getCurrentItem()) {
                    View v = tabStrip.getChildAt(viewPager.getCurrentItem()).findViewById(R.id.tab_indi_title);
                    if (v != null && v instanceof TextView) {
                        (((TextView) v)).setTextColor(textColorSelected);
                    }
                } else {
                    View v = tabStrip.getChildAt(i).findViewById(R.id.tab_indi_title);
                    if (v != null && v instanceof TextView) {
                        (((TextView) v)).setTextColor(textColorNormal);
                    }
                }
            }
        }

        if (newTipBadge != null && newTipBadge.getVisibility() == View.VISIBLE) {
            newTipBadge.setBackground(getResources().getDrawable(R.drawable.feed_tab_badge));
        }

        if (guideTipBadge != null && guideTipBadge.getVisibility() == View.VISIBLE) {
            guideTipBadge.setBackground(getResources().getDrawable(R.drawable.feed_badge_default_bg));
            guideTipBadge.setTextColor(getResources().getColor(R.color.badge_text_color));
        }
    }
}
