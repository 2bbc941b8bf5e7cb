/*
 * Builds the home page header: a search box and logo from the inflated layout, a feed tab bar and
 * a news header added in code, and an optional skin-entry label with its popup menu and hint
 * bubble. Host code drives it through lifecycle calls (onCreate, onResume, onPause, onDestroy) and
 * scroll-driven setters for scale, alpha and background blend. The skin label is created lazily,
 * either during init or later in applySkinStateInstance. A hint bubble is shown beside it only
 * while the top activity's main context is on the home state and the header has not been scrolled.
 * Touch-intercept requests are forwarded up to the nearest DrawerContainer ancestor.
 */
package com.baidu.searchbox.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.menu.SwitchMenuItem;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.feed.tab.FeedTabHost;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.introduction.view.TabBubbleMenu;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;
import com.baidu.searchbox.ui.CommonWhiteMenu;
import com.baidu.searchbox.ui.DrawerContainer;
import com.baidu.searchbox.ui.SearchBoxView;
import com.baidu.searchbox.ui.SkinTextView;
import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.searchbox.util.Utility;

public class HomeHeaderLayout extends LinearLayout {
    public SearchBoxView searchBoxView;
    public ImageView mLogoView;
    public FeedTabHost slidingTab;
    public TextView skinEnterText;
    public TabBubbleMenu skinBubble;
    public CommonWhiteMenu skinMenu;
    public NewsHeaderLayout newsHeaderView;
    /**
     * Two colours that setNewsHeaderBlend interpolates between; both are read once in init.
     */
    public int homeTabBgColor;
    public int feedTabBgColor;
    /**
     * Becomes true on the first non-zero scroll percentage and is never reset in this class; once
     * set, it blocks the skin hint bubble.
     */
    public boolean hasScrolled = false;

    public HomeHeaderLayout(Context context) {
        super(context);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing root with attachToRoot false lets the inflater build layout params from root without
     * adding the view to it.
     */
    public static HomeHeaderLayout inflate2(Context context, ViewGroup root) {
        return (HomeHeaderLayout) LayoutInflater.from(context)
                .inflate(R.layout.home_header, root, false);
    }

    @Override
    protected void onFinishInflate() {
        // init runs here because findViewById only finds the inflated children once inflation is
        // complete.
        super.onFinishInflate();

        init();
    }

    private void init() {
        searchBoxView = (SearchBoxView) findViewById(R.id.home_searchbox_view);
        searchBoxView.setSource("app_home_voice");
        searchBoxView.setSearchBoxHint(Utility.getSearchBoxHintByModule("sbox_home"));
        searchBoxView.refreshView();
        mLogoView = (ImageView) findViewById(R.id.home_header_logo);
        mLogoView.setOnClickListener(new HomeHeaderUrlClickListener(this));
        // Switch value 3 picks the new background; other values, including the default 2, keep the
        // classic one. A null from DrawableResourceUtils falls back to the bundled drawable.
        if (AppConfig.getInstance().getSwitch("seachbox_ui_ab", 2) == 3) {
            Drawable background = DrawableResourceUtils.getDrawable(R.drawable.sbox_bg_default_classic_new);
            searchBoxView.setSearchBoxBackground(
                    background == null ? getResources().getDrawable(R.drawable.sbox_bg_default_classic_new) : background);
        } else {
            Drawable background = DrawableResourceUtils.getDrawable(R.drawable.sbox_bg_default_classic);
            searchBoxView.setSearchBoxBackground(
                    background == null ? getResources().getDrawable(R.drawable.sbox_bg_default_classic) : background);
        }

        slidingTab = new FeedTabHost();
        View view = slidingTab.createView(getContext());

        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.home_tab_height));

        // The tab bar uses a different top margin when the feed-move switch or the debug flag is
        // on, and addSkinEnterText follows the same choice.
        if (shouldMoveTabs()) {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.home_tab_margin_top_b);
        } else {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.home_tab_margin_top);
        }
        view.setLayoutParams(layoutParams);
        addView(view);

        homeTabBgColor = getResources().getColor(R.color.feed_tab_bg_at_homepage);

        feedTabBgColor = getResources().getColor(R.color.feed_tab_bg_at_feed);

        newsHeaderView = new NewsHeaderLayout(getContext());

        if (ThemeDataManager.useClassicLook()) {
            applyNewsHeaderTheme(true);
        } else {
            applyNewsHeaderTheme(false);
        }

        // With a tab height of 40 and a news header height of 50, the margin is -90, so the
        // header's top sits 90 above the tab bar's bottom and its bottom lands exactly on the tab
        // bar's top.
        layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.home_tab_news_header_height));

        // Negative margin pulls the news header up over the tab bar.
        layoutParams.topMargin = -getResources().getDimensionPixelOffset(R.dimen.home_tab_news_header_height) -
                getResources().getDimensionPixelOffset(R.dimen.home_tab_height);

        addView(newsHeaderView, layoutParams);

        // These are the same three conditions that applySkinStateInstance checks. Passing false
        // here makes the bubble wait until the label is attached, because the view is not on
        // screen yet.
        if (!ThemeDataManager.useClassicLook()
                && ThemeDataManager.getInstance().getPendingTheme() != null
                && ThemeStrategyUtils.isHolidayOptSkinEnabled()) {
            addSkinEnterText(false);
        }
    }

    /**
     * True when the remote switch is anything but 0, or in debug builds when the debug panel flag
     * is set.
     */
    boolean shouldMoveTabs() {
        return AppConfig.getInstance().getSwitch("feed_move", 0) != 0 ||
                (AppConfig.isDebug() && DebugPanelView.isFeedMoveDebug());
    }

    public SearchBoxView getSearchBoxView() {
        return searchBoxView;
    }

    public ImageView getLogo() {
        return mLogoView;
    }

    public void setNewsHeaderContentAlpha(int alpha) {
        if (newsHeaderView != null) {
            newsHeaderView.setNewsHeaderContentAlpha(alpha);
        }
    }

    public void setNewsHeaderBgAlpha(int alpha) {
        if (newsHeaderView != null) {
            newsHeaderView.setNewsHeaderBgColor(alpha);
        }
    }

    /**
     * Converts the logo's window y position to one measured below the status bar; for example, a y
     * of 300 with a status bar of 60 gives 240.
     */
    public int getLogoToScreen() {
        int[] loc = new int[2];
        mLogoView.getLocationInWindow(loc);
        return loc[1] - DisplayUtils.getStatusBarHeight();
    }

    /**
     * Popups are dismissed on pause so neither the menu nor the bubble stays visible over another
     * screen.
     */
    public void onPause() {
        if (searchBoxView != null) {
            searchBoxView.onHostPause();
        }
        if (skinMenu != null) {
            skinMenu.dismiss();
        }
        if (skinBubble != null) {
            skinBubble.dismiss();
        }
    }

    /**
     * Serves as the subscription key for NightModeHelper, so onDestroy must pass this same object
     * to unsubscribe the listener that onCreate registered.
     */
    public final Object themeListenerLock = new Object();

    public final Object skinLock = new Object();

    void applyNewsHeaderTheme(boolean isClassicLook) {
        if (newsHeaderView != null) {
            newsHeaderView.updateHeaderStyle(isClassicLook);
        }
    }

    /**
     * Each call returns a new listener instance bound to this header.
     */
    public ThemeApplyListener getThemeApplyListener() {
        return new HomeHeaderThemeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the standard measure pass with start and end timing marks.
        SpeedStats.getInstance().recordHomeHeaderMeasureStart();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        SpeedStats.getInstance().recordHomeHeaderMeasureEnd();
    }

    public void onCreate() {
        NightModeHelper.subscribe(themeListenerLock, new HomeHeaderNightModeListener(this));
    }

    public void onResume() {
        if (searchBoxView != null) {
            searchBoxView.onHostResume(null, true);
        }
    }

    public void onDestroy() {
        NightModeHelper.unsubscribe(themeListenerLock);

        if (searchBoxView != null) {
            searchBoxView.onDestroy();
        }
    }

    public FeedTabHost getSlidingTab() {
        return slidingTab;
    }

    /**
     * Besides the normal propagation, the flag is forwarded straight to the drawer container so
     * that it also stops intercepting.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        requestParentDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Walks up the parent chain and updates only the first DrawerContainer it meets; without one,
     * the walk ends at the root and nothing changes.
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent == null) return;
        do {
            if (parent instanceof DrawerContainer) {
                DrawerContainer drawerContainer = (DrawerContainer) parent;
                drawerContainer.setDisallowIntercept(disallowIntercept);
                break;
            }
            parent = parent.getParent();
        } while (parent != null);
    }

    public void setSearchBoxScale(final float scale) {
        searchBoxView.setScaleX(scale);
        searchBoxView.setScaleY(scale);
    }

    /**
     * The skin label, when present, is scaled together with the logo so the two stay in
     * proportion.
     */
    public void setLogoScale(final float scale) {
        mLogoView.setScaleX(scale);
        mLogoView.setScaleY(scale);

        if (skinEnterText != null) {
            skinEnterText.setScaleX(scale);
            skinEnterText.setScaleY(scale);
        }
    }

    public void setHeaderAlpha(final float alpha) {
        searchBoxView.setAlpha(alpha);
        // The float alpha is expected in the range 0 to 1 and is mapped to 0 to 255 by truncation,
        // so 0.5 becomes 127.
        int intAlpha = (int) (alpha * 255);
        mLogoView.setImageAlpha(intAlpha);
        setNewsHeaderContentAlpha(intAlpha);
        if (skinEnterText != null) {
            skinEnterText.setAlpha(alpha);
        }
    }

    public void setNewsHeaderBlend(final float blend) {
        // A blend of 0 yields homeTabBgColor and 1 yields feedTabBgColor. The resulting ARGB
        // colour is passed through setNewsHeaderBgAlpha, which forwards it to
        // setNewsHeaderBgColor.
        int newColor = (int) new ArgbEvaluator().evaluate(blend, homeTabBgColor, feedTabBgColor);

        setNewsHeaderBgAlpha(newColor);
    }

    /**
     * The negative top margin lifts the label up into the area above it. The right margin reuses
     * the search box side margin so the label lines up with the search box's right edge.
     */
    private void addSkinEnterText(boolean animated) {
        LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        textParams.gravity = Gravity.RIGHT;
        if (shouldMoveTabs()) {
            textParams.topMargin = -getResources().getDimensionPixelOffset(R.dimen.home_skin_margin_top_b);
        } else {
            textParams.topMargin = -getResources().getDimensionPixelOffset(R.dimen.home_skin_margin_top);
        }

        textParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.home_searchbox_leftright_margin);
        skinEnterText = new SkinTextView(getContext());
        skinEnterText.setText(getResources().getString(R.string.skin_home_enter_text));
        skinEnterText.setShadowLayer(3, 0, 2, getResources().getColor(R.color.black));
        skinEnterText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.skin_home_drawable_padding));
        skinEnterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.skin_home_menu_arrow_down, 0);
        skinEnterText.setTextSize(11f);
        skinEnterText.setTextColor(getResources().getColor(R.color.white_text));
        skinEnterText.setLayoutParams(textParams);

        addView(skinEnterText);
        skinEnterText.setOnClickListener(new SkinSettingClickListener(this));
        // The bubble needs both the strategy flag and the current home-state eligibility;
        // otherwise the label is added without any hint.
        if (ThemeStrategyUtils.isNeedShowBubble() && isBubbleEligible()) {
            scheduleBubble(skinEnterText, animated);
        }
    }

    /**
     * Eligible only when the top activity provides a non-null main context that is on home, has
     * home state 0, and this header has not been scrolled.
     */
    private boolean isBubbleEligible() {
        boolean isShowing = false;
        if (ActivityTracker.getTopActivity() instanceof MainContextProvider) {
            MainContext mainContext = ((MainContextProvider) ActivityTracker.getTopActivity()).getMainContext();
            if (mainContext != null
                    && mainContext.isHome()
                    && mainContext.getHomeState() == 0
                    && !hasScrolled) {
                isShowing = true;
            }
        }
        return isShowing;
    }

    /**
     * Builds the menu with item ids 0, 1 and 2. Id 2 is a switch item whose checked state mirrors
     * the holiday auto-skin setting and which toggles after a 300 ms delay.
     */
    void showSkinMenu() {
        skinMenu = new CommonWhiteMenu(skinEnterText);
        skinMenu.setOnItemClickListener(new SkinMenuItemListener(this));
        skinMenu.addItem(0, R.string.skin_menu_reset_skin);
        skinMenu.addItem(1, R.string.skin_menu_more_skin);
        SwitchMenuItem menu = new SwitchMenuItem(getContext(), 2, getResources().getString(R.string.skin_menu_auto_skin_switch));
        menu.setChecked(ThemeStrategyUtils.isHolidayOptSkinEnabled());
        menu.setToggleDelay(300L);
        skinMenu.addMenuItem(menu);
        skinMenu.setOnMenuVisibilityListener(new SkinMenuVisibilityListener(this));
    }

    /**
     * On enable, the label is created the first time, with animated true so the bubble is posted
     * rather than waiting for attach; after that it is only made visible again. On disable, the
     * label is hidden and any showing bubble is dismissed.
     */
    void applySkinStateInstance(ThemeDataManager themeDataManager) {
        boolean canEnter = !ThemeDataManager.useClassicLook()
                && themeDataManager.getPendingTheme() != null
                && ThemeStrategyUtils.isHolidayOptSkinEnabled();
        if (canEnter) {
            if (skinEnterText == null) {
                addSkinEnterText(true);
            } else {
                skinEnterText.setVisibility(View.VISIBLE);
            }
        } else {
            if (skinEnterText != null) {
                skinEnterText.setVisibility(GONE);
                if (skinBubble != null && skinBubble.isShowing()) {
                    skinBubble.dismiss();
                }
            }
        }
    }

    /**
     * The animated path posts the bubble right away, since the header is already attached. The
     * other path registers an attach listener on the label instead.
     */
    private void scheduleBubble(View view, boolean animated) {
        if (view != null) {
            if (animated) {
                postShow();
            } else {
                view.addOnAttachStateChangeListener(new HeaderAttachStateListener(this));
            }
        }
    }

    void postShow() {
        post(new HeaderRefreshRunnable(this));
    }

    void showSkinBubble() {
        skinBubble = new TabBubbleMenu(skinEnterText);
        int[] location = new int[2];
        final int bubbleHeight = getResources().getDimensionPixelSize(R.dimen.home_skin_setting_bubble_height);
        final int bubbleWidth = getResources().getDimensionPixelSize(R.dimen.home_skin_setting_bubble_width);
        final int bubblePadding = getResources().getDimensionPixelSize(R.dimen.home_skin_setting_bubble_padding);
        skinEnterText.getLocationOnScreen(location);
        // The bubble is vertically centred on the label and placed to its left. For example, a
        // label at screen position (900, 200) with height 40, a bubble of 300 by 60 and padding 10
        // gives y = 200 + 20 - 30 = 190 and x = 900 - 300 - 10 = 590.
        int y = location[1] + skinEnterText.getHeight() / 2 - bubbleHeight / 2;
        int x = location[0] - bubbleWidth - bubblePadding;
        skinBubble.setPosition(Gravity.LEFT | Gravity.TOP, x, y);
        // Eligibility is checked again because state may have changed since the bubble was
        // scheduled. The home bubble is marked hidden whether or not it was shown.
        if (isBubbleEligible()) {
            skinBubble.showDelayed();
        }
        ThemeStrategyUtils.hideHomeBubble();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Open popups are dismissed on a configuration change, since their anchored positions were
        // computed for the old configuration.
        if (skinMenu != null) {
            skinMenu.dismiss();
        }
        if (skinBubble != null) {
            skinBubble.dismiss();
        }
    }

    public void setScrollYPct(float pct) {
        // Any percentage farther than 0.001 from zero counts as scrolled.
        if (!hasScrolled && Math.abs(pct - 0.0f) > 0.001) {
            hasScrolled = true;
        }
    }

    /**
     * Reapplies the label's colour and arrow drawable from resources, and tells an existing menu's
     * view that its item set changed, so both pick up current theme resources.
     */
    public void refreshSkinText() {
        if (skinEnterText != null) {
            skinEnterText.setTextColor(getResources().getColor(R.color.white_text));
            skinEnterText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.skin_home_menu_arrow_down, 0);
        }
        if (skinMenu != null) {
            skinMenu.getWhiteMenuView().onMenuSetChanged();
        }
    }

    public void refreshSlidingTabs() {
        getSlidingTab().updateBadgeBackground();
        getSlidingTab().getTabLayoutView().refreshTheme();
    }
}
