/*
 * Hosts the home tab: a bottom tool bar, a shared feed view placed above it, and an overflow menu
 * with a font-size submenu that are built only when first needed. onFinishInflate wires the tool
 * bar and subscribes to ModeHolder feed-state events. setFragmentContext must be called before the
 * feed view exists; after that, onResume, onPause and onDestroy forward lifecycle calls to it, and
 * onDestroy also unregisters from RxBus. Feed state switches the voice entry and the tool bar
 * between home and feed modes, tracked by feedBarShown. Key events go first to the tool bar or the
 * open menu, then to the feed view, while menu actions open bookmark, history, download, settings
 * and feedback screens with a slide transition.
 */
package com.baidu.searchbox.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.browser.Browser;
import com.baidu.browser.menu.CommonMenu;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.bookmark.BookmarkActivity;
import com.baidu.searchbox.bookmark.HistoryActivity;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.feed.event.ModeHolder;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.introduction.view.BackToHomeBubbleMenu;
import com.baidu.searchbox.introduction.view.BackToHomeBubblePrefs;
import com.baidu.searchbox.introduction.view.IntroductionBubblePrefs;
import com.baidu.searchbox.introduction.view.TabBubbleMenu;
import com.baidu.searchbox.plugins.utils.BitmapBase64Utils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.common.FontSizeSettingMenuView;
import com.baidu.searchbox.util.Utility;

/**
 * 首页Tab布局最外层布局
 *
 */
public class HomeFeedToolView extends FrameLayout {

    /**
     * Equal to AppContextHolder.GLOBAL_DEBUG, since "& true" leaves the flag unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Found by id in onFinishInflate; several methods use it without a null check, so they assume
     * the view was inflated from XML first.
     */
    public HomeFeedToolBar toolBar;
    public FrameLayout voiceView;
    public HomeFeedView feedView;
    public MainContext mMainFragment;
    /**
     * Guards setFragmentContext so the feed view is attached and resumed only on the first call.
     */
    public boolean fragmentContextSet = false;
    public CommonMenu commonMenu;
    /**
     * -1 means not yet measured; initMenu measures the floating search box once and caches its
     * height here.
     */
    public int searchBoxHeight = -1;
    /**
     * True once the tool bar is in mode 1; switchVoiceToFeed skips repeat switches while it is
     * set, and resetVoiceToHome clears it.
     */
    public boolean feedBarShown = false;
    public TabBubbleMenu mBubbleView;
    public BackToHomeBubbleMenu mBackToHomeBubbleView;

    public FontSizeSettingMenuView mFontSubMenu;

    /**
     * Set by onResume and cleared by onPause and onDestroy, so a second onResume without a pause
     * in between does nothing.
     */
    public boolean mIsResumed;

    // 是否已经通知过第一帧UI绘制完成，默认false
    public boolean mHasNotifiedInitialUIReady = false;

    public HomeFeedToolView(Context context) {
        super(context);
    }

    public HomeFeedToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RxBus payload carrying a view name; stopTts posts one with "voiceView".
     */
    public static class ViewNameEvent {

        public String viewName;
    }

    /**
     * 把view名称通过事件发送出去
     */
    private static void postViewNameEvent(String viewNameStr) {
        ViewNameEvent event = new ViewNameEvent();
        event.viewName = viewNameStr;
        RxBus.post(event);
    }

    /**
     * Creates the font submenu on first use, then shows it inside commonMenu, which must already
     * be non-null at that point.
     */
    void popUpFontSizeSettingWindow() {
        initFontSizeSettingPopupWindow();
        if (mFontSubMenu != null) {
            commonMenu.showSubMenu(mFontSubMenu);
        } else {
            if (DEBUG) {
                Log.d("HomeFeedToolView", "mFontSubMenu is null now!!!");
            }
        }
    }

    /**
     * Built once and reused; the slider listener is given this view so font-size changes are
     * handled against it.
     */
    private void initFontSizeSettingPopupWindow() {
        if (mFontSubMenu == null) {
            mFontSubMenu = new FontSizeSettingMenuView(getContext());
            mFontSubMenu.setCommonMenu(commonMenu);
            mFontSubMenu.setOnSliderBarChangeListener(new FontSizeChangeListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: Back is first offered to the tool bar, then a non-repeated Back closes an
        // open menu, and only then does the feed view or the FrameLayout default decide.
        boolean consumed = true;
        // Empty branch: consumed stays true, so a Back handled by the tool bar goes no further.
        if (keyCode == KeyEvent.KEYCODE_BACK && toolBar != null && toolBar.onBackPressed()) {
            // 返回键已由工具栏处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && commonMenu != null && commonMenu.isShowing()) {
            commonMenu.dismiss();
        } else if (feedView != null) {
            consumed = feedView.keyDown(keyCode, event);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown: the feed view handles key-up whenever it is attached.
        return feedView != null ? feedView.keyUp(keyCode, event) : super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initToolBar();
        // Subscribing on inflation lets the tool bar mode follow the feed state from the start,
        // through ToolViewFeedDataAction.
        RxBus.subscribeStickyMain(
                this, ModeHolder.class, new ToolViewFeedDataAction(this));
    }

    private void initToolBar() {
        toolBar = (HomeFeedToolBar) findViewById(R.id.home_feed_bar);
        // voiceView is the tool bar item registered under "voice"; setVoiceFrom is only called
        // while it is non-null.
        voiceView = (FrameLayout) toolBar.findItemView("voice");
        toolBar.setOnSpeechToastShowListener(new TtsStopListener(this));
        toolBar.setOnItemClickListener(new ToolBarClickListener(this));
    }

    private void initMenu() {
        if (commonMenu == null) {
            // Anchored on the tool bar's menu item, tagged "feed" for statistics, with night mode
            // read once when the menu is created.
            commonMenu = new CommonMenu(getContext(), toolBar.getMenuItemView(), 1);
            commonMenu.setStatisticSource("feed");
            commonMenu.setNightEnable(NightModeHelper.isNightMode());
            commonMenu.setMenuItemClickListener(new MenuItemSelectListener(this));
        }
        if (searchBoxHeight < 0) {
            // Inflated without a parent and measured with UNSPECIFIED specs, so the result is the
            // layout's natural height; a layout that wraps to 48 px gives searchBoxHeight 48.
            View float_searchbox = LayoutInflater.from(getContext()).inflate(
                    R.layout.home_feed_float_searchbox, null);
            float_searchbox.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            searchBoxHeight = float_searchbox.getMeasuredHeight();
        }
    }

    public void setHasNotifiedInitialUIReady(boolean hasNotifiedInitialUIReady) {
        mHasNotifiedInitialUIReady = hasNotifiedInitialUIReady;
    }

    public void resetVoiceToHome() {
        // Resets unconditionally: clears feedBarShown, sets the voice entry to "home" and puts the
        // tool bar in mode 0.
        feedBarShown = false;
        if (voiceView != null) {
            setVoiceFrom("home");
        }
        toolBar.switchMode(0);
    }

    public void switchVoiceToFeed() {
        // Only the first switch takes effect; further feed-state events are no-ops until
        // resetVoiceToHome clears the flag.
        if (!feedBarShown) {
            feedBarShown = true;
            if (voiceView != null) {
                setVoiceFrom("feed");
            }
            toolBar.switchMode(1);
        }
    }

    public void setFragmentContext(MainContext fragmentContext) {
        // mMainFragment is replaced on every call, but only the first call builds the feed view;
        // attachFeedView must run before feedView is dereferenced below.
        mMainFragment = fragmentContext;
        if (!fragmentContextSet) {
            // 第一次setFragmentContext的时候才创建feedView
            attachFeedView();
            toggleScanBubble();
            feedView.setMainFragment(fragmentContext);
            feedView.onResume();
            fragmentContextSet = true;
        }
    }

    private void attachFeedView() {
        SpeedStats.getInstance().recordHomeFeedCreateViewStart();

        Context context = getContext();
        // Reuses the cached home view only if it was built with this view's exact Context;
        // otherwise the cache is released and a new view is inflated, and only that new view gets
        // the back-to-home listener.
        HomeFeedView view = (HomeFeedView) AppContextHolder.getHomeView();
        if (view == null || view.getContext() != context) {
            AppContextHolder.releaseInstance();
            view = (HomeFeedView) AppContextHolder.createInstance(context, R.layout.home_feed_view);
            view.setOnToggleBubbleListener(new BackToHomeListener(this));
        }

        view.setMainFragment(mMainFragment);

        // A View can have only one parent and addView throws if it already has one, so the reused
        // view is detached from its old container first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        if (feedView != null) {
            removeView(feedView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the tool bar height, so the feed ends above the bar instead of
        // under it.
        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_tool_bar_height);
        view.setLayoutParams(params);
        addView(view);
        feedView = view;

        SpeedStats.getInstance().recordHomeFeedCreateViewEnd();
    }

    /**
     * Returns false when there is no Context; otherwise the introduction-bubble preference
     * decides.
     */
    private boolean isNeedShowBubble() {
        boolean isShow = false;
        Context context = getContext();
        if (context != null) {
            isShow = IntroductionBubblePrefs.isNeedShow(context);
        }
        return isShow;
    }

    private boolean isNeedShowBackToHomeBubble() {
        boolean isShow = false;
        Context context = getContext();
        if (context != null) {
            isShow = BackToHomeBubblePrefs.isShowEnabled(context);
        }
        return isShow;
    }

    private void showBubbleView() {
        if (mBubbleView != null) {
            mBubbleView.showDelayed();
        }
    }

    /**
     * Persisting false means the introduction bubble shows at most once.
     */
    private void closeBubbleShow() {
        Context context = getContext();
        if (context != null) {
            IntroductionBubblePrefs.setNeedShow(context, false);
        }
    }

    private void closeBackToHomeBubbleShow() {
        Context context = getContext();
        if (context != null) {
            BackToHomeBubblePrefs.setShowEnabled(context, false);
        }
    }

    /**
     * Shows the introduction bubble only when the preference allows it and initBubbleView
     * succeeds, then clears the preference.
     */
    protected void toggleScanBubble() {

        if (DEBUG) {
            android.util.Log.d("HomeFeedToolView", "toggleScanBubble");
        }

        boolean isShow = isNeedShowBubble();
        if (isShow) {
            boolean succeed = initBubbleView();
            if (succeed) {
                showBubbleView();
                closeBubbleShow();
            }
        }

    }

    private boolean initBubbleView() {
        return false;
    }

    private void initBackToHomeBubbleView() {
        // Anchors the bubble on the feed view's logo view; if the feed view or that view is
        // missing, it stays null and showing is skipped.
        if (mBackToHomeBubbleView == null && feedView != null) {
            View toolView = feedView.findViewById(R.id.baidu_logo);
            if (toolView != null) {
                mBackToHomeBubbleView = new BackToHomeBubbleMenu(toolView);
            }
        }
    }

    private void showBackToHomeBubbleView() {
        if (mBackToHomeBubbleView != null) {
            mBackToHomeBubbleView.showDelayed();
        }
    }

    /**
     * Unlike toggleScanBubble, the preference is cleared even when no anchor was found and nothing
     * was shown.
     */
    protected void toggleBackToHomeBubble() {

        if (DEBUG) {
            android.util.Log.d("HomeFeedToolView", "toggleScanBubble");
        }

        boolean isShow = isNeedShowBackToHomeBubble();
        if (isShow) {
            initBackToHomeBubbleView();
            showBackToHomeBubbleView();
            closeBackToHomeBubbleShow();
        }

    }

    public void onResume() {
        if (DEBUG) {
            Log.d("HomeFeedToolView", "HomeFeedToolView#onResume() ===== ");
        }

        // Before resuming, the feed view gets mMainFragment again, and a second ModeHolder
        // subscriber is registered, with SpeedStats timing around it.
        if (!mIsResumed) {
            mIsResumed = true;
            if (feedView != null) {
                feedView.setMainFragment(mMainFragment);
                feedView.onResume();
            }

            SpeedStats.getInstance().recordHomeFeedToolResumeStart();
            RxBus.subscribeStickyMain(
                    this, ModeHolder.class, new ToolViewFeedDataSubscriber(this));
            SpeedStats.getInstance().recordHomeFeedToolResumeEnd();
        }

    }

    public void onPause() {
        // Always pauses the feed view and closes an open menu so it does not stay on screen over a
        // paused tab.
        mIsResumed = false;
        if (feedView != null) {
            feedView.setMainFragment(mMainFragment);
            feedView.onPause();
        }

        if (DEBUG) {
            Log.d("HomeFeedToolView", "HomeFeedToolView#onPause() ===== ");
        }
        if (commonMenu != null && commonMenu.isShowing()) {
            commonMenu.dismiss();
        }
    }

    public void gotoHomeTabTop() {
        if (feedView != null) {
            feedView.scrollFeedToTop();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Focus requests from children are dropped while this view is not VISIBLE, so a hidden
        // home tab cannot take focus.
        if (getVisibility() == View.VISIBLE) {
            super.requestChildFocus(child, focused);
        }
    }

    public void toggleFeedBarMenu() {
        // Builds the menu on first use, then always shows it.
        if (commonMenu == null) {
            initMenu();
        }
        commonMenu.show();
    }

    public boolean isFeedBarShowing() {
        return feedBarShown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SpeedStats.getInstance().recordHomeTabMeasureStart();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        SpeedStats.getInstance().recordHomeTabMeasureEnd();
    }

    public void onDestroy() {
        mIsResumed = false;
        if (feedView != null) {
            feedView.onDestroy();
        }
        // Drops this view's RxBus subscriptions, including the ones added in onFinishInflate and
        // onResume.
        RxBus.unregister(this);
    }

    public void handleFeedState(ModeHolder modeHolder) {
        // Null or state 0 is ignored; state 2 switches to feed mode, and any other state, for
        // example 1, resets to home mode.
        if (modeHolder == null || modeHolder.state == 0) {
            return;
        }

        switch (modeHolder.state) {
            case 2:
                switchVoiceToFeed();
                break;
            default:
                resetVoiceToHome();
                break;
        }
    }

    public void setVoiceFrom(String from) {
        if (toolBar != null) {
            toolBar.setVoiceEntryType(from);
        }
    }

    /**
     * 关闭菜单，并发送带有view名称的事件
     */
    public void stopTts() {
        if (commonMenu != null && commonMenu.isShowing()) {
            commonMenu.dismiss();
        }
        postViewNameEvent("voiceView");
    }

    void dismissMenu() {
        if (commonMenu != null && commonMenu.isShowing()) {
            commonMenu.dismiss();
        }
    }

    /**
     * Started through Browser.startActivitySafely, and the slide transition is registered right
     * after the start call.
     */
    void openBookmarksPage() {
        Intent intent = new Intent();
        intent.setClass(getContext(), BookmarkActivity.class);
        Browser.startActivitySafely(getContext(), intent);

        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    void openHistoryPage() {
        Intent intent = new Intent();
        intent.setClass(getContext(), HistoryActivity.class);
        Browser.startActivitySafely(getContext(), intent);

        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    /**
     * Unlike bookmarks and history, downloads and settings are started with Context.startActivity
     * directly.
     */
    void openDownloadsPage() {
        Intent intent = new Intent();
        intent.setClass(getContext(), DownloadActivity.class);
        if (intent.getComponent() != null) {
            getContext().startActivity(intent);

            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
    }

    void openSettingsPage() {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), SearchBoxSettingsActivity.class);
        if (intent.getComponent() != null) {
            getContext().startActivity(intent);
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
    }

    /**
     * Clears the unread feedback count, snapshots the top activity's content view and encodes it
     * with a size limit of 128 * 1024 = 131072; if any step yields null, picFile stays null and
     * the FAQ opens without a screenshot.
     */
    void sendFeedbackWithScreenshot() {
        FeedbackNewsObservable.getInstance().clearUnread();
        String picFile = null;
        Activity act = ActivityTracker.getTopActivity();
        if (act != null) {
            Window window = act.getWindow();
            if (window != null) {
                View view = window.findViewById(
                        android.R.id.content);
                if (view != null) {
                    Bitmap feedbackBm = Utility.captureViewSnapshot(view);
                    if (feedbackBm != null) {
                        picFile = BitmapBase64Utils.encodeScaledBitmap(feedbackBm,
                                128 * 1024L);
                    }
                }
            }
        }
        FeedbackHelper.openFaq("0", picFile);

        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    public int getHomeState() {
        // -1 while no feed view is attached.
        return (feedView != null) ? feedView.getHomeState() : -1;
    }
}
