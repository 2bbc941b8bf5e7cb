/*
 * Hosts the home page's pull-down feed: a header with logo, search box and tab strip sits over a
 * scrollable drawer whose paged feed (FeedView) is created lazily. Startup is driven by draw
 * passes. resetDrawCount arms dispatchDraw, and the first armed draw posts work that builds the
 * feed list and calls tryInitFeedFlow. Once feeds exist that method sets feedFlowInited and
 * re-arms drawing, so the next draw posts the float search box setup and a real onResume. Scroll
 * state changes (0 home, 1 and 2 feed) come in through listener objects and switch backgrounds,
 * voice wake-up source, tabs and reporting. Bus events registered at inflate feed load results,
 * retries and tab updates back into shared flags such as feedLoaded, offlineLoading, tabUpdating
 * and drawerTargetState.
 */
package com.baidu.searchbox.home.feed.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.performance.SpeedStats;
import com.baidu.performance.UiResourceUtil;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ShortcutHelper;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.echoshow.sco.VoiceMiniEvent;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.event.EmptyHolder;
import com.baidu.searchbox.feed.event.FeedEvent;
import com.baidu.searchbox.feed.event.FlagHolder;
import com.baidu.searchbox.feed.event.ItemIdHolder;
import com.baidu.searchbox.feed.event.ItemListHolder;
import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.searchbox.feed.event.ModeHolder;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.searchbox.feed.event.RetryHolder;
import com.baidu.searchbox.feed.event.SourceHolder;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.tab.FeedTabHost;
import com.baidu.searchbox.feed.tab.FeedTabPagerAdapter;
import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.feed.tab.TabViewPager;
import com.baidu.searchbox.feed.tab.callback.flow.TtsDispatcher;
import com.baidu.searchbox.feed.tab.callback.flow.TtsResultCallback;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.tab.model.PausableCountDownTimer;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.data.TabNavDataManager;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.util.FeedSchemeUtil;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.home.HeaderScrollHelper;
import com.baidu.searchbox.home.HomeBackground;
import com.baidu.searchbox.home.HomeBuoyView;
import com.baidu.searchbox.home.HomeDrawerContainer;
import com.baidu.searchbox.home.HomeHeaderContainer;
import com.baidu.searchbox.home.HomeHeaderLayout;
import com.baidu.searchbox.home.HomeUpdateNotifier;
import com.baidu.searchbox.home.feed.minibar.MiniBarChainDispatcher;
import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;
import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.searchbox.home.feed.util.FloatSearchBoxManager;
import com.baidu.searchbox.home.tabs.HomeTabController;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.r.NoTraceManager;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.ThemeManager;
import com.baidu.searchbox.ui.HomeView;
import com.baidu.searchbox.ui.SearchBoxView;
import com.baidu.searchbox.ui.pullrefresh.SearchBoxViewHome;
import com.baidu.searchbox.update.UpdateCallback;
import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main view of homeFragment
 */
public class HomeFeedView extends HomeView {
    /**
     * Bitwise AND with true leaves the global debug flag unchanged, so this simply mirrors it.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Static, so the mobile-data confirmation is shared by every HomeFeedView in the process, not
     * kept per view.
     */
    public static boolean hasConfirmUseMobileData;
    public View mLoadingView;
    public FrameLayout buoyView;
    public HomeBuoyView buoyController;
    /**
     * Holds one of the codes 800, 803, 804 or 807. switchToFeedTab and onRetryEvent rewrite it,
     * and listener classes can too through accessSetDrawerTargetState.
     */
    public int drawerTargetState = 800;
    public boolean drawerOpen = true;
    public FeedContainer feedContainer;
    public HomeScrollView homeScrollView;
    public HomeDrawerContainer drawerContainer;
    public boolean drawerListenerSet;
    /**
     * Cleared by onPause. It lets the one-time part of onResume run once per resume, and
     * showUpdateDialog checks it to choose between showing a dialog now and deferring it.
     */
    public boolean resumed = false;
    /**
     * A value of -1 leaves dispatchDraw idle; only resetDrawCount arms it by setting 0, and the
     * armed draw increments it back past 0 so each arming triggers one pass.
     */
    public int mDrawCount = -1;
    public boolean paused;
    public boolean firstResume = true;
    /**
     * Seconds as text, parsed in initBuoy and multiplied by 1000 to compare with the clock. It
     * starts empty until a buoy view reports its end time.
     */
    public String buoyEndTime = "";
    public SearchBoxView floatSearchBox;
    public SearchBoxViewHome floatSearchBoxHome;
    public View floatView;
    public FloatSearchBoxManager floatViewHelper = null;
    public HeaderScrollHelper headerScrollHelper = null;
    public HomeHeaderContainer headerContainer;
    public HomeBackground homeBackground;
    /**
     * Set when an update dialog is requested while the view is not resumed;
     * showPendingUpdateDialog shows it later and clears the flag.
     */
    public boolean pendingUpdateDialog = false;
    /**
     * Becomes true only in initFeedFlow. dispatchDraw, onResume and onSecondDrawDispatched use it
     * to tell the pre-feed stage from the full home page.
     */
    public boolean feedFlowInited = false;
    public UpdateCallback updateListener = new HomeFeedUpdateCallback(this);
    public ThemeManager themeManager;
    public boolean scrollLocked = false;
    public boolean touchBlocked = false;
    public boolean fromDrawer = false;
    public MainContext mMainFragment;
    /**
     * Millisecond stamp of the last home report from onResume, compared with the clock before the
     * next report.
     */
    public long lastReportTime = 0L;
    /**
     * Read by getHomeState and compared with 0 when a type 2 tab message arrives; the code shown
     * here only reads it.
     */
    public int mHomeState = 0;

    public boolean feedLoaded = false;
    /**
     * Set by the first armed dispatchDraw. tryInitFeedFlow and onResume wait for it, so no feed
     * work happens before something has been drawn.
     */
    public boolean drawnOnce = false;
    public HomeHeaderLayout headerLayout;
    public FeedTabHost slidingTab;
    public FeedView feedPagerContainer = null;
    // Set while an offline tab list still has to be applied
    public boolean offlineLoading;

    // Static accessors used by the listener classes of this package.
    public static int accessSetDrawerTargetState(HomeFeedView view, int state) {
        // Returns the stored value so a caller can assign and use it in one expression. The three
        // other setters below follow the same pattern.
        view.drawerTargetState = state;
        return state;
    }

    public static PausableCountDownTimer.TimerState accessCreateTabChangeInfo(HomeFeedView view,
            HomeTabController.TabClickData data) {
        return view.createTabChangeInfo(data);
    }

    public static void accessShowUpdateDialog(HomeFeedView view) {
        view.showUpdateDialog();
    }

    public static void accessHandleScrollState(HomeFeedView view, int oldState, int newState) {
        view.handleScrollState(oldState, newState);
    }

    public static void accessInitFloatView(HomeFeedView view, String trigger) {
        view.initFloatView(trigger);
    }

    public static boolean accessSetFromDrawer(HomeFeedView view, boolean fromDrawer) {
        view.fromDrawer = fromDrawer;
        return fromDrawer;
    }

    public static HomeScrollView accessHomeScrollView(HomeFeedView view) {
        return view.homeScrollView;
    }

    public static void accessSyncTabToState(HomeFeedView view, int state) {
        view.syncTabToState(state);
    }

    public static boolean accessSetScrollLocked(HomeFeedView view, boolean scrollLocked) {
        view.scrollLocked = scrollLocked;
        return scrollLocked;
    }

    public static FeedTabHost accessSlidingTab(HomeFeedView view) {
        return view.slidingTab;
    }

    public static boolean accessSetTabUpdating(HomeFeedView view, boolean tabUpdating) {
        view.tabUpdating = tabUpdating;
        return tabUpdating;
    }

    public static FeedView accessFeedPagerContainer(HomeFeedView view) {
        return view.feedPagerContainer;
    }

    public static int accessTabUpdatePosition(HomeFeedView view) {
        return view.tabUpdatePosition;
    }

    public static boolean accessFeedFlowInited(HomeFeedView view) {
        return view.feedFlowInited;
    }

    public static HomeDrawerContainer accessDrawerContainer(HomeFeedView view) {
        return view.drawerContainer;
    }

    public static boolean accessFromDrawer(HomeFeedView view) {
        return view.fromDrawer;
    }

    public static int accessDrawerTargetState(HomeFeedView view) {
        return view.drawerTargetState;
    }

    public static UpdateCallback accessUpdateListener(HomeFeedView view) {
        return view.updateListener;
    }

    public static void accessShowPendingUpdateDialog(HomeFeedView view) {
        view.showPendingUpdateDialog();
    }

    public static HomeBackground accessHomeBackground(HomeFeedView view) {
        return view.homeBackground;
    }

    public static SearchBoxView accessFloatSearchBox(HomeFeedView view) {
        return view.floatSearchBox;
    }

    public static boolean accessScrollLocked(HomeFeedView view) {
        return view.scrollLocked;
    }

    public static boolean accessTabUpdating(HomeFeedView view) {
        return view.tabUpdating;
    }

    public static void accessOnSecondDrawDispatched(HomeFeedView view) {
        view.onSecondDrawDispatched();
    }

    public static void accessOnFirstDrawDispatched(HomeFeedView view) {
        view.onFirstDrawDispatched();
    }

    public static FeedContainer accessFeedContainer(HomeFeedView view) {
        return view.feedContainer;
    }

    /**
     * constructor
     */
    public HomeFeedView(Context context) {
        super(context);
    }

    /**
     * constructor
     */
    public HomeFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * constructor
     */
    public HomeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fades twice as fast as it scrolls, plus half again: alpha = 1 - 1.5 * pct, floored at 0. For
     * example, pct 0.4 gives 0.4 and any pct from about 0.67 up gives 0.
     */
    private float computeBgAlpha(float yScrollPct) {
        float alpha = 1.0f - (1.0f + 0.5f) * yScrollPct;
        return alpha < 0f ? 0f : alpha;
    }

    /**
     * Clamps the scroll view's fraction into 0..1 so an overscroll cannot push alpha or scale
     * values out of range.
     */
    private float getYScrollPct() {
        float yScrollPct = homeScrollView.getYScrollPct();
        return yScrollPct > 1.0f ? 1.0f : yScrollPct < 0 ? 0f : yScrollPct;
    }

    /**
     * Measures progress only from the logo's top edge to the end of the scroll range. With logo
     * top 100, range 500 and y 300, it gives (300-100)/(500-100) = 0.5, clamped to 0..1.
     */
    private float computeLogoScrollPct(float yScrollPix) {
        int logoTop = headerLayout.getLogo().getTop();
        float logoScrollPct = (yScrollPix - logoTop)
                / (homeScrollView.getScrollRange() - logoTop);
        return logoScrollPct > 1.0f ? 1.0f : logoScrollPct < 0 ? 0f : logoScrollPct;
    }

    /**
     * Search box and logo shrink to at most 80% (scale = 1 - 0.2 * pct), while the header alpha
     * uses the faster fade. At pct 0.5 the scale is 0.9 and the alpha is 0.25.
     */
    private void updateHeaderAlpha(float logoScrollPct) {
        float scale = computeBgAlpha(logoScrollPct);
        float searchBoxScale = 1.0f - 0.2f * logoScrollPct;
        if (headerLayout != null) {
            headerLayout.setSearchBoxScale(searchBoxScale);
            headerLayout.setLogoScale(searchBoxScale);
            headerLayout.setHeaderAlpha(scale);
            headerLayout.setNewsHeaderBlend(logoScrollPct);
        }
    }

    /**
     * Runs on every feed scroll. It moves header effects, the background window, the drawer, the
     * header helper and the float search box together, so they stay in step with y.
     */
    protected void onFeedFlowScrolled(int oldy, int y) {
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("HomeFeedView", "onFeedFlowScrollChanged oldy = " + oldy + " y = " + y);
        }
        // Below this pixel height (the logo's top) the header is left untouched; the logo only
        // starts shrinking once the scroll passes it.
        int headerEshowLimit = headerLayout.getLogo().getTop();
        int scrollYPix = 0;
        if (headerAnimEnabled) {
            float yScrollPct = getYScrollPct();
            if (y > headerEshowLimit) {
                float logoScrollPct = computeLogoScrollPct(y);
                updateHeaderAlpha(logoScrollPct);
            } else if (oldy > headerEshowLimit) {
                updateHeaderAlpha(0f);
            }
            // The offset is read before scrollByRatio moves the background, so the visible range
            // below is computed from the same ratio.
            scrollYPix = homeBackground.getScrollOffset(yScrollPct);
            homeBackground.scrollByRatio(yScrollPct);
            headerLayout.getSlidingTab().setBottomLineAlpha(yScrollPct);
            if (headerLayout != null) {
                headerLayout.setScrollYPct(yScrollPct);
            }
        }

        if (headerAnimEnabled && y > headerLayout.getLogo().getTop()) {
        }
        // end header animate
        int bgBottomOff = headerLayout.getMeasuredHeight() - headerLayout.getSlidingTab().getRootView().getMeasuredHeight();
        homeBackground.setVisibleRange(scrollYPix, scrollYPix + bgBottomOff - y);
        if (AppContextHolder.GLOBAL_DEBUG) {
            Log.d("HomeFeedView", "homeBGScrollYPix=" + scrollYPix + ", mHeader.getMeasuredHeight()="
                    + headerLayout.getMeasuredHeight() + ", y=" + y);
        }
        drawerContainer.syncScroll(oldy, y);
        if (headerScrollHelper != null) {
            headerScrollHelper.onScrollChanged(0, y, 0, oldy);
        }

        // Without a valid theme, the float box is driven by the header height so it can track the
        // plain header. A themed page hands the raw scroll values to the helper instead.
        if (!ThemeDataManager.getInstance().hasValidTheme()) {
            if (floatViewHelper != null) {
                floatViewHelper.updateFloatOnScroll(0, y, 0, oldy, true, headerLayout.getHeight());
            }
        } else {
            if (floatViewHelper != null) {
                floatViewHelper.onScrollChanged(0, y, 0, oldy);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the speed mark before measuring, so the timing includes this measure pass.
        SpeedStats.getInstance().recordAfterFirstDrawDispatched();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewPagerHeight = headerLayout.getMeasuredHeight();
        // The background must cover the longest drawer plus the header, minus the tab strip.
        // Adding 0.5 before Math.round pushes sums up: whole lengths 1000 + 600 - 100 give 1500.5,
        // which rounds to 1501.
        int newHeightSize = Math.round(drawerContainer.getMaxDrawerLength() + viewPagerHeight - headerLayout.getSlidingTab().getRootView().getMeasuredHeight() + 0.5f);

        // Reuses the existing params when present, so only the height changes and the other layout
        // settings stay.
        ViewGroup.LayoutParams hp = homeBackground.getLayoutParams();
        if (hp != null) {
            hp.height = newHeightSize;
        } else {
            hp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeightSize);
            homeBackground.setLayoutParams(hp);
        }
        if (DEBUG) {
            Log.d("HomeBackgournd onMeasure", "newHeightSize = " + newHeightSize);
        }
        // Measures the background a second time, after super.onMeasure, so the new height is
        // applied in this same pass.
        measureChild(homeBackground, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * onFinishInflate
     */
    @Override
    protected void onFinishInflate() {
        // Child views exist only after inflation finishes, so init and the bus registrations must
        // run here rather than in a constructor.
        super.onFinishInflate();
        SpeedStats.getInstance().recordHomeFeedInitStart();
        init();
        SpeedStats.getInstance().recordHomeFeedInitEnd();
        registerEventListeners();
    }

    /**
     * Each handler is registered under this view as the key, which is what lets onDestroy drop
     * them all with one RxBus.unregister(this).
     */
    private void registerEventListeners() {
        RxBus.register(this, FlagHolder.class, new FeedDataHandler(this));
        RxBus.register(this, FeedContainer.Placeholder.class, new FeedContainerHandler(this));
        RxBus.register(this, SourceHolder.class, new HomeFeedChannelEventHandler(this));
        RxBus.register(this, RetryHolder.class, new HomeFeedLoadStateEventHandler(this));
        RxBus.register(this, ItemListHolder.class, new HomeFeedItemListEventHandler(this));
        RxBus.register(this, ItemIdHolder.class, new HomeFeedToolBarEventHandler(this));
        RxBus.register(this, ListStateHolder.class, new HomeFeedDataEventHandler(this));
        RxBus.register(this, EmptyHolder.class, new HomeFeedScrollToTopEventHandler(this));
        RxBus.register(this, FeedEvent.class, new HomeFeedTabMessageHandler(this));
        RxBus.register(this, OptionsHolder.class, new HomeFeedSlideEventHandler(this));
        RxBus.register(this, HomeTabController.TabClickData.class, new HomeFeedTabSelectHandler(this));
        RxBus.registerDirect(this, WeakCallbackHolder.class, new HomeFeedLockScreenHandler(this));
        RxBus.registerDirect(this, VoiceMiniEvent.class, new HomeFeedVoiceWakeHandler(this));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        restoreFeedListeners();
    }

    /**
     * After a state restore, points the TTS dispatcher back at the current feed pager and tab
     * model. The casts require FeedView to implement both TTS interfaces, and nothing is rebound
     * before the pager exists.
     */
    public void restoreFeedListeners() {
        if (feedPagerContainer != null) {
            FeedTTSDispatcher.getInstance().setTabListener((TtsResultCallback) feedPagerContainer);
            FeedTTSDispatcher.getInstance().setTabCallback((TtsDispatcher) feedPagerContainer);
            FeedTTSDispatcher.getInstance().setTabModel(FeedState.getFeedContext().getTabModel());
        }
    }

    /**
     * Type 1 rebuilds the tabs and jumps to event.tabIndex. Type 2 re-runs the home-state check
     * while on home (state 0). Type 3 rebuilds the tabs and queues a scroll to the updated tab.
     */
    public void onUpdateTabMessage(FeedEvent event) {
        if (DEBUG) {
            Log.d("HomeFeedView", "get update tab message, id is:" + event.type);
            Log.d("HomeFeedView", "get update tab message, index is:" + event.tabIndex);
        }
        // Any tab message cancels a pending offline tab list, so handleHomeState will not apply an
        // older list on top of this one.
        offlineLoading = false;
        if (feedPagerContainer != null && event.type == 1) {
            TabViewPager viewPager = feedPagerContainer.getViewPager();
            if (viewPager != null) {
                FeedTabPagerAdapter adapter = (FeedTabPagerAdapter) viewPager.getAdapter();
                List<TabInfo> newTabData = TabNavDataManager.getInstance().getVisibleTabs(viewPager.getContext());
                if (adapter != null && newTabData != null) {
                    // A non-empty string payload names the channel being updated; it becomes both
                    // the update id and the current channel before the adapter reloads.
                    if (event.obj instanceof String && !TextUtils.isEmpty((String) event.obj)) {
                        TabController.INSTANCE.setUpdateTabId((String) event.obj);
                        TabController.INSTANCE.setCurrentChannelId((String) event.obj);
                    }
                    TabController.INSTANCE.setCurrentPosition(event.tabIndex);
                    adapter.setTabInfos(newTabData);
                    slidingTab.setViewPager(viewPager);
                    viewPager.setCurrentItem(event.tabIndex);
                    // The update id is only meaningful during setTabInfos and setCurrentItem
                    // above, so it is cleared as soon as the page switch is done.
                    TabController.INSTANCE.setUpdateTabId(null);
                    FeedTTSDispatcher.getInstance().onTabConfigChanged();
                }
            }
        } else if (feedPagerContainer != null && event.type == 2) {
            if (mHomeState == 0) {
                handleHomeState(mHomeState);
            }
        } else if (feedPagerContainer != null && event.type == 3) {
            TabViewPager viewPager = feedPagerContainer.getViewPager();
            if (viewPager != null) {
                FeedTabPagerAdapter adapter = (FeedTabPagerAdapter) viewPager.getAdapter();
                List<TabInfo> newTabData = TabNavDataManager.getInstance().getVisibleTabs(viewPager.getContext());
                if (adapter != null && newTabData != null) {
                    // The position and arg are stored for the posted refresh task, which reads
                    // them through the static accessors.
                    tabUpdating = true;
                    pendingTabScroll = true;
                    tabUpdatePosition = event.tabIndex;
                    tabUpdateArg = event.arg1;
                    slidingTab.setSlidingTabFlag(false);
                    adapter.setTabInfos(newTabData);
                    slidingTab.setViewPager(viewPager);
                    // With arg 1 the scroll waits for scheduleDelayedScroll in onResume, which
                    // then delays it by 500 ms. Any other arg scrolls right away, since the delay
                    // is 0.
                    if (tabUpdateArg != 1) {
                        scheduleDelayedScroll();
                    }
                }
            }
        }
    }

    /**
     * Tab-update state shared with the posted pager refresh task. pendingTabScroll guards against
     * posting that task twice for one update.
     */
    public boolean tabUpdating = false;
    public boolean pendingTabScroll = false;
    public int tabUpdateArg = 0;
    public int tabUpdatePosition = 0;

    /**
     * Clears the pending flag before posting, so overlapping calls post at most one refresh task
     * per update. For example, arg 1 delays 500 ms and other values post with no delay.
     */
    private void scheduleDelayedScroll() {
        if (pendingTabScroll) {
            int delay = tabUpdateArg == 1 ? 500 : 0;
            pendingTabScroll = false;
            postDelayed(new HomeFeedPagerRefreshTask(this), delay);
        }
    }

    /**
     * Badges are loaded in feed mode (state 2). State 0 may start an online tab list reload, while
     * state 2 applies an offline list flagged earlier.
     */
    private void handleHomeState(int newState) {
        if (feedPagerContainer != null && slidingTab != null) {
            slidingTab.loadBadgeState(newState == 2);
            if (newState == 0) {
                // On home, if consumeNeedRefresh reports a refresh is due, offlineLoading is
                // raised and the tab list is loaded on an io thread, then handed to
                // HomeFeedTabListHandler on the main thread.
                if (TabNavDataManager.getInstance().consumeNeedRefresh()) {
                    offlineLoading = true;
                    TabViewPager viewPager = feedPagerContainer.getViewPager();
                    if (viewPager != null) {
                        Observable.just("").subscribeOn(Schedulers.io())
                                .map(new TabListLoader(this, viewPager))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HomeFeedTabListHandler(this, viewPager));
                    }
                }
            } else if (newState == 2 && offlineLoading) {
                if (DEBUG) {
                    Log.d("HomeFeedView", "offline is coming");
                }
                offlineLoading = false;
                TabNavDataManager.getInstance().consumeNeedOfflineTip();
                TabNavDataManager.getInstance().consumeNeedRefresh();
                Observable.just("").subscribeOn(Schedulers.io())
                        .map(new OfflineTabListLoader(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OfflineTipShower(this));
            }
        } else {
            if (DEBUG) {
                Log.d("HomeFeedView", " mFeedView or mSlidingTab is null");
            }
        }
    }

    /**
     * Example: a switch from "Feed" to any other tab sets only hasClicked, the reverse sets only
     * hasShown, and tapping the same tab leaves both false.
     */
    private PausableCountDownTimer.TimerState createTabChangeInfo(HomeTabController.TabClickData info) {
        // Mark whether the switch left the feed tab or entered it
        PausableCountDownTimer.TimerState state = new PausableCountDownTimer.TimerState();
        if (!TextUtils.equals(info.fromTab, info.toTab)) {
            if (TextUtils.equals(info.fromTab, "Feed")) {
                state.hasClicked = true;
            } else if (TextUtils.equals(info.toTab, "Feed")) {
                state.hasShown = true;
            }
        }
        return state;
    }

    /**
     * The order matters. feedContainer must be found before initHeader inflates the header into
     * it, and themeManager must be set before initHeader registers theme listeners. The header and
     * background must exist before the drawer is given them.
     */
    private void init() {
        FeedSessionManager.getInstance().resetSession();
        themeManager = ThemeManager.getInstance();
        drawerContainer = (HomeDrawerContainer) findViewById(R.id.home_drawer);
        drawerContainer.setHeaderStartSpringBackListener(new DrawerSettleListener(this));
        feedContainer = (FeedContainer) findViewById(R.id.home_feed_container);
        // A pending offline tip at startup is carried as offlineLoading, so the first move into
        // feed mode loads the offline tab list.
        offlineLoading = TabNavDataManager.getInstance().consumeNeedOfflineTip();
        initHeader();
        feedContainer.addHeaderView(headerLayout);
        drawerContainer.setHeader(headerLayout);
        drawerContainer.setGlobalBG(homeBackground);
        homeScrollView = (HomeScrollView) findViewById(R.id.home_scrollview);
        // set homeScrollView
        homeScrollView.setOnStateChangeListener(new HomeStateListener(this));
        homeScrollView.setOnHomeScrollActionListener(new ScrollableChecker(this));
        homeScrollView.setNestedScrollingEnabled(true);
        setScrollChangeListener();
        drawerContainer.setDrawer(homeScrollView);
        headerScrollHelper = new HeaderScrollHelper(headerContainer);

        showBuildFlag();
        // drawnOnce is still false here, so this call does nothing yet; the real start comes after
        // the first armed draw.
        tryInitFeedFlow();

        if (headerLayout != null) {
            headerLayout.onCreate();
        }
    }

    /**
     * Builds the FeedView only once, fills the container to match its size, and ties the tab strip
     * to its pager. feedLoaded then says whether a channel already had content.
     */
    public void initFeedList() {
        if (DEBUG) {
            Log.d("HomeFeedView", "initFeedList start");
        }
        if (feedPagerContainer == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            feedPagerContainer = new FeedView();
            feedContainer.addView(feedPagerContainer.createView(getContext()), lp);
            slidingTab.setViewPager(feedPagerContainer.getViewPager());
            if (feedPagerContainer != null) {
                feedLoaded = feedPagerContainer.hasChannelContent();
            }
        }
    }

    /**
     * Removing an earlier copy first keeps addView from failing on a child that is already
     * attached. The buoy is pinned bottom-right with no margin.
     */
    private void attachBuoyView() {
        if (-1 != indexOfChild(buoyView)) {
            this.removeView(buoyView);
        }
        int buoyWidth = (int) this.getResources().getDimension(R.dimen.home_buoy_width);
        int buoyHeight = (int) this.getResources().getDimension(R.dimen.home_buoy_height);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buoyWidth, buoyHeight);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int buoyMargin = 0;
        layoutParams.bottomMargin = buoyMargin;
        buoyView.setLayoutParams(layoutParams);
        addView(buoyView);
    }

    /**
     * Lays children out like a frame layout, with two exceptions: the float search box is placed
     * by its helper, and the header container is shifted up by the scroll offset so it moves with
     * the page.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (drawnOnce) {
            SpeedStats.getInstance().recordFeedViewLayoutStart();
        }
        int parentLeft = 0;
        int parentTop = 0;
        int parentRight = r - l;
        int parentBottom = b - t;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The float view is positioned entirely by floatViewHelper, so that helper must exist
            // whenever floatView is a child; initFloatView creates both together.
            if (child == floatView) {
                if (DEBUG) {
                    Log.d("HomeFeedView", "floatview manager layout floatview changed = " + changed);
                }
                floatViewHelper.layoutFloatView(changed, l, t, r, b);
            } else if (child == headerContainer) {
                if (headerContainer.getVisibility() != GONE) {
                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();
                    int scrollY = 0;
                    if (homeScrollView != null) {
                        // Negative scroll offset: with scrollY 300, the header is laid out with
                        // its top at -300, sliding off the top as the drawer scrolls.
                        scrollY = -homeScrollView.getScrollY();
                    }
                    child.layout(parentLeft, scrollY + parentTop, parentLeft + width,
                            scrollY + parentTop + height);
                }
            } else {
                if (child.getVisibility() != GONE) {
                    // Every other child must carry FrameLayout.LayoutParams, since this cast would
                    // fail for any other type.
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                    final int width = child.getMeasuredWidth();
                    final int height = child.getMeasuredHeight();
                    int childLeft;
                    int childTop;

                    int gravity = lp.gravity;
                    // A gravity of -1 places the child at the top-left corner and ignores its
                    // margins.
                    if (gravity != -1) {
                        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                            case Gravity.CENTER_HORIZONTAL:
                                childLeft = parentLeft + (parentRight - parentLeft - width) / 2 +
                                        lp.leftMargin - lp.rightMargin;
                                break;
                            case Gravity.RIGHT:
                                // For example, with width 1080, a child 200 wide and right margin
                                // 0, the child's left edge is 880.
                                childLeft = parentRight - width - lp.rightMargin;
                                break;
                            case Gravity.LEFT:
                            default:
                                childLeft = parentLeft + lp.leftMargin;
                        }

                        switch (verticalGravity) {
                            case Gravity.TOP:
                                childTop = parentTop + lp.topMargin;
                                break;
                            case Gravity.CENTER_VERTICAL:
                                childTop = parentTop + (parentBottom - parentTop - height) / 2 +
                                        lp.topMargin - lp.bottomMargin;
                                break;
                            case Gravity.BOTTOM:
                                childTop = parentBottom - height - lp.bottomMargin;
                                break;
                            default:
                                childTop = parentTop + lp.topMargin;
                        }
                    } else {
                        childLeft = parentLeft;
                        childTop = parentTop;
                    }

                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }
            }
        }
        if (drawnOnce) {
            SpeedStats.getInstance().recordFeedViewLayoutEnd();
        }
    }

    /**
     * Arms a draw only while the feed flow has not started, so onResume before feed data keeps
     * re-arming the first-draw step.
     */
    public void resetDrawCountIfIdle() {
        if (!feedFlowInited) {
            resetDrawCount();
        }
    }

    public boolean headerAnimEnabled = true;

    /**
     * Takes the tab strip from the freshly inflated header. Registers the header, header container
     * and background with the theme manager so they re-theme together.
     */
    private void initHeader() {
        SpeedStats.getInstance().recordInitFeedHeaderStart();
        headerContainer = (HomeHeaderContainer) findViewById(R.id.home_header_container);
        headerLayout = HomeHeaderLayout.inflate2(getContext(), feedContainer);
        slidingTab = headerLayout.getSlidingTab();
        homeBackground = (HomeBackground) findViewById(R.id.home_background);
        themeManager.register(headerLayout.getThemeApplyListener());
        themeManager.register(headerContainer.getThemeApplyListener());
        themeManager.register(homeBackground.getThemeApplyListener());
        SpeedStats.getInstance().recordInitFeedHeaderEnd();
    }

    private void registerDrawerListener() {
        drawerContainer.setDrawerListener(new DrawerStateListener(this));
    }

    /**
     * The full resume work waits until both the feed flow is running and a draw has happened;
     * before that it only re-arms drawing. Inside that branch, the resumed flag limits the
     * one-time work to once per pause/resume cycle.
     */
    @Override
    public void onResume() {
        paused = false;
        if (feedFlowInited && drawnOnce) {
            if (DEBUG) {
                Log.i("HomeFeedView", "HomeView onResume");
            }

            FeedSearchAnimator.restoreSearchAnimation(getContext(), new BackgroundResetListener(this));
            FeedSessionManager.getInstance().checkSessionTimeout();
            FeedSessionManager.getInstance().generateToken();
            if (!resumed) {
                resumed = true;
                if (isMainHome()) {
                    Activity activity = mMainFragment.getAndroidActivity();
                    if (activity != null && activity instanceof MainActivity) {
                        ShortcutHelper.showIfNeeded(activity, false);
                    }
                }

                boolean isFromWidgetSource = false;
                Intent intent = ((Activity) getContext()).getIntent();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        isFromWidgetSource = (data.getScheme() + "://").equals("widgetid://");
                    }
                }
                String dingID = isFromWidgetSource ? intent.getStringExtra("KEY_WIDGET_DING_ID") : null;
                // Blanks the widget extra once it has been seen, so later resumes with the same
                // intent do not see the same id again.
                if (!TextUtils.isEmpty(dingID)) {
                    intent.putExtra("KEY_WIDGET_DING_ID", "");
                }
                // Launcher Statictics
                StatisticsHelper.onEvent(getContext(), "020102");
                resumeWeatherView();
                if (themeManager != null) {
                    themeManager.refresh();
                }
                UpdateCheckTask updateTask = new UpdateCheckTask(this);
                // A launch from a no-trace channel whose whitelist names the update modal gets no update check.
                if (!NoTraceManager.isInWhitelist(getContext(), "update_modal")) {
                    post(updateTask);
                }
                initBuoy();

                if (DEBUG) {
                    Log.d("SubScribeNewsObservable", "HomeFeedView register listener");
                }
                if (feedPagerContainer != null) {
                    restoreLastTab();
                    feedPagerContainer.onViewResume();
                    feedPagerContainer.initTabStrip(slidingTab);
                    slidingTab.onResume();
                }
                if (headerLayout != null) {
                    headerLayout.onResume();
                }
                if (floatSearchBox != null) {
                    floatSearchBox.refresh(null, true);
                }

                String from = "home";
                // The report source is "feed" when the scroll view is in state 2 and "home"
                // otherwise.
                if (homeScrollView != null && 2 == homeScrollView.getCurrentState()) {
                    from = "feed";
                }
                // Reports unless the previous report carries the same millisecond stamp; the stamp
                // is refreshed either way.
                if (lastReportTime != System.currentTimeMillis()) {
                    reportHomeEvent(from);
                }
                lastReportTime = System.currentTimeMillis();
                if (MiniPlayerView.getInstance().isShow()) {
                    if (DEBUG) {
                        Log.d("HomeFeedView", " [MiniPlayer] addMiniPlayer ");
                    }
                    MiniBarHelper.showMiniBar(false, false, this, feedPagerContainer, true);
                }
                // Runs here so that an arg 1 tab update queued while paused scrolls 500 ms after
                // the view comes back.
                firstResume = false;
                scheduleDelayedScroll();
            }
        } else {
            resetDrawCountIfIdle();
        }
    }

    private void showBuildFlag() {
        if (Utility.isWeekly() || Utility.isDaily()) {
            // Only weekly or daily builds get the flag overlay, and the text picks which of the
            // two it is.
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.home_weekly_falg_layout, null);
            addView(layout, -1);

            if (Utility.isWeekly()) {
                TextView tvFlag = (TextView) layout.findViewById(R.id.weekly_flag);
                tvFlag.setText(getContext().getString(R.string.weekly_build_flag));
            } else {
                TextView tvFlag = (TextView) layout.findViewById(R.id.weekly_flag);
                tvFlag.setText(getContext().getString(R.string.daily_build_flag));
            }
        }
    }

    /**
     * Keeps a showing buoy unless its end time has passed, and then hides it. Otherwise it builds
     * a new buoy, unless preferences mark it offline or out of date.
     */
    private void initBuoy() {
        boolean isShowing = false;
        long time = 0;
        try {
            if (buoyView != null && buoyView.getVisibility() == View.VISIBLE && -1 != indexOfChild(buoyView)) {
                if (DEBUG) {
                    Log.v("HomeFeedView", "\u7ea2\u5305isShowing");
                }
                isShowing = true;
                // Seconds to milliseconds: an end time of "1700000000" becomes 1,700,000,000,000
                // ms before the clock comparison.
                time = Long.valueOf(buoyEndTime) * 1000L;
                if (System.currentTimeMillis() > time) {
                    buoyView.setVisibility(GONE);
                    return;
                }
            }

        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.v("HomeFeedView", "\u7ea2\u5305\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u8f6c\u6362\u6210\u6574\u6570");
            }
        }
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        String flag = mSharedPreferences.getString("HOME_BUOY_OFF_LINE_KEY", "");
        String isOutOfUse = mSharedPreferences.getString("HOME_BUOY_OUT_OF_DATE_SP_KEY", "");
        if (flag.equals("true") || isOutOfUse.equals("true") || isShowing) {
            return;
        }
        long start = System.currentTimeMillis();
        if (buoyController == null) {
            buoyController = new HomeBuoyView();
        }
        // createView may return null; then nothing is attached and the end time is left as it was.
        FrameLayout fl = (FrameLayout) buoyController.createView(null, false);
        if (fl != null) {
            buoyView = fl;
            attachBuoyView();
            buoyEndTime = buoyController.getEndTimeText();
        }

        long end = System.currentTimeMillis();
        if (DEBUG) {
            System.out.println("\u52a0\u8f7d\u7ea2\u5305 time millis: " + (end - start));
        }
    }

    private void showPendingUpdateDialog() {
        if (pendingUpdateDialog) {
            showUpdateDialog();
            pendingUpdateDialog = false;
        }
    }

    /**
     * Shows the dialog only while resumed; otherwise it flags it for showPendingUpdateDialog.
     */
    private void showUpdateDialog() {
        if (DEBUG) {
            Log.d("HomeFeedView", "showUpdateHtmlDialog");
        }
        if (resumed) {
            UpdateChecker.getInstance(getContext()).showUpdateDialog(getContext());
        } else {
            pendingUpdateDialog = true;
        }
    }

    public boolean isMainHome() {
        return mMainFragment != null && mMainFragment.isHome();
    }

    /**
     * When scrolled down, animates scrollY back to 0 over 200 ms and returns true. When already at
     * the top, it resets the pager to page 0 and returns false, so a back press can fall through.
     */
    public boolean scrollFeedToTop() {
        if (homeScrollView != null) {
            if (!homeScrollView.isAtTop()) {
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("HomeFeedView", "mHomdScrollView.getScrollY = " + homeScrollView.getScrollY());
                }
                ValueAnimator offAnimator = ValueAnimator.ofInt(homeScrollView.getScrollY(), 0);
                offAnimator.addUpdateListener(new ScrollAnimationListener(this));
                offAnimator.setDuration(200);
                offAnimator.addListener(new ScrollAnimatorListener(this));
                offAnimator.start();
                return true;
            } else if (feedPagerContainer != null && feedPagerContainer.getViewPager() != null) {
                TabController.INSTANCE.setCurrentPosition(0);
                TabController.INSTANCE.setHomeState(0);
                feedPagerContainer.getViewPager().setCurrentItem(0);
            }
        }
        return false;
    }

    /**
     * Jumps back to the top of the home page at once; scrollFeedToTop does the same with an
     * animation.
     */
    public void scrollToTop() {
        if (homeScrollView != null) {
            homeScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Makes the home background visible before scrolling back, since entering feed mode in
     * handleScrollState hides it.
     */
    public boolean isDrawerAtEdge() {
        if (homeScrollView == null) {
            return false;
        }
        if (homeBackground.getVisibility() != VISIBLE) {
            homeBackground.setVisibility(VISIBLE);
        }
        return homeScrollView.scrollToTopIfLaidOut();
    }

    /**
     * Enters feed mode: hides the loading view, moves the pager into tab state 2 with swiping on,
     * and sends event "59" with the session id and click token. If the JSON cannot be built, the
     * event is still sent with an empty ext.
     */
    public void onFeedShown() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
        if (feedPagerContainer != null && feedPagerContainer.getViewPager() != null) {
            feedPagerContainer.onChannelState(slidingTab);
            feedPagerContainer.selectTab(2);
            feedPagerContainer.setSwipeEnabled(true);
        }
        String ext = "";
        try {
            JSONObject extJson = new JSONObject();
            extJson.put("session_id", FeedSessionManager.getInstance().getSessionId());
            extJson.put("click_id", FeedSessionManager.getInstance().getToken());
            ext = extJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("59", ext);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scroll is locked or touch is blocked, this view takes every touch stream before
        // its children see it.
        return scrollLocked || touchBlocked || super.onInterceptTouchEvent(ev);
    }

    public boolean keyUp(int keyCode, KeyEvent event) {
        return feedPagerContainer != null && feedPagerContainer.onKeyUp(keyCode, event);
    }

    /**
     * Back in feed states 1 or 2 first logs event "63". The feed pager then gets the key, and
     * scrollFeedToTop handles it if the pager declines. On home, the mini player may consume it.
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (homeScrollView.getCurrentState() == 2
                    || homeScrollView.getCurrentState() == 1) {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "clickReturnKey");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UBC.onEvent("63", json.toString());
                return (feedPagerContainer != null && feedPagerContainer.onBackPressed()) || scrollFeedToTop();
            } else if (MiniPlayerView.getInstance().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears resumed so the next onResume repeats its one-time work. It also pauses the header,
     * weather area and feed pager.
     */
    @Override
    public void onPause() {
        paused = true;
        if (DEBUG) {
            Log.i("HomeFeedView", "HomeView onPause");
        }
        resumed = false;
        if (headerLayout != null) {
            headerLayout.onPause();
        }
        if (headerContainer != null) {
            headerContainer.onPause();
        }
        if (feedPagerContainer != null) {
            feedPagerContainer.onViewPause();
        }
        if (DEBUG) {
            Log.d("SubScribeNewsObservable", "HomeFeedView unregister listener");
        }
        reportFirstPageStats();
    }

    public boolean perfReported = false;

    /**
     * Runs once per view: perfReported stops repeated cleanup from onPause and night-mode changes.
     */
    private void reportFirstPageStats() {
        if (!perfReported) {
            perfReported = true;
            UiResourceUtil.cleanCache();
        }
    }

    /**
     * Unregisters everything registerEventListeners added, keyed on this view, and then tears down
     * the buoy, feed pager, tab strip, header and float search boxes.
     */
    @Override
    public void onDestroy() {
        UpdateChecker.getInstance(AppContextHolder.getAppContext()).clearHtmlCompleteListener();
        RxBus.unregister(this);
        AppContextHolder.releaseInstance();
        if (buoyController != null) {
            buoyController.onDestroy();
        }
        HomeUpdateNotifier.release();
        if (feedPagerContainer != null) {
            feedPagerContainer.onViewDestroy();
        }
        if (slidingTab != null) {
            slidingTab.onDestroy();
        }
        if (headerLayout != null) {
            headerLayout.onDestroy();
        }
        if (floatSearchBoxHome != null) {
            floatSearchBoxHome.onDestroy();
        }
        if (floatSearchBox != null) {
            floatSearchBox.onDestroy();
        }
    }

    @Override
    public void setMainFragment(MainContext fragment) {
        mMainFragment = fragment;
    }

    /**
     * Arms dispatchDraw for one more tracked pass; invalidate makes sure that pass actually
     * happens.
     */
    public void resetDrawCount() {
        mDrawCount = 0;
        invalidate();
    }

    /**
     * One tracked pass per arming. Before the feed starts, it posts the first-draw task; after the
     * feed starts, it finishes the speed report and posts the second-draw task. Posting moves that
     * work to a later turn of the main loop.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SpeedStats.getInstance().recordDraw();
        if (mDrawCount == 0) {
            drawnOnce = true;
            if (feedFlowInited) {
                SpeedStats.getInstance().reportAndFinish(getContext());
                post(new SecondDrawDispatchedTask(this));
            } else {
                post(new HomeFeedFirstDrawTask(this));
                SpeedStats.getInstance().recordFirstDrawStart();
            }
            mDrawCount++;
        }
    }

    /**
     * Creates the feed list, then tries to start the feed flow. If feeds are already cached,
     * initFeedFlow re-arms drawing, which leads to the second-draw stage.
     */
    private void onFirstDrawDispatched() {
        SpeedStats.getInstance().recordFirstDrawRender();
        if (DEBUG) {
            Log.d("HomeFeedView", "onFirstDrawDispatched");
        }
        initFeedList();
        if (!feedFlowInited) {
            tryInitFeedFlow();
        }
        SpeedStats.getInstance().recordFirstDrawDispatched();
    }

    /**
     * Once the feed flow is running, adds the float search box and tells the main context the UI
     * is ready. If the page is not paused, it calls onResume, whose full branch can now run.
     */
    private void onSecondDrawDispatched() {
        if (feedFlowInited) {
            initFloatView("onSecondDrawDispatched");
            mMainFragment.notifyInitialUIReady();
            if (!paused) {
                onResume();
            }
        }
    }

    /**
     * Starts the feed flow only after a draw and only when the feed manager for channel "1"
     * already holds at least one item. An empty or null list leaves it for a later event to retry.
     */
    private void tryInitFeedFlow() {
        if (!feedFlowInited && drawnOnce) {
            FeedDataManager manager = TabDataManagerFactory.getManager("1");
            if (manager != null) {
                List data = manager.getFeeds();
                if (data != null && data.size() > 0) {
                    initFeedFlow();
                }
            }
        }
    }

    /**
     * Re-checks the flag so repeated calls are harmless. resetDrawCount starts the second tracked
     * draw.
     */
    private void initFeedFlow() {
        if (!feedFlowInited) {
            if (DEBUG) {
                Log.i("HomeFeedView", "initFeedFlow");
            }
            SpeedStats.getInstance().recordInitFeedFlowStart();
            registerDrawerListenerOnce();
            feedFlowInited = true;
            resetDrawCount();
            SpeedStats.getInstance().recordInitFeedFlowEnd();
        }
    }

    private void registerDrawerListenerOnce() {
        if (!drawerListenerSet) {
            registerDrawerListener();
            drawerListenerSet = true;
        }
    }

    /**
     * Builds the float search box once, and the same object serves as floatView, floatSearchBox
     * and floatSearchBoxHome. It needs headerLayout and homeScrollView from init to already exist.
     */
    public void initFloatView(String trigger) {
        if (floatView == null) {
            if (DEBUG) {
                android.util.Log.i("HomeFeedView", "initFloatViewIfNeed: type " + trigger);
            }
            floatSearchBoxHome = new SearchBoxViewHome(getContext());
            floatView = floatSearchBoxHome;
            floatSearchBox = floatSearchBoxHome;
            floatSearchBox.applyFloatStyle();
            floatSearchBox.setSource("app_home_voice");
            floatSearchBox.updateVoiceEntry();
            floatSearchBox.getSeachBox().setTag("FLOAT_VIEW_TAG");
            int height = getResources().getDimensionPixelSize(R.dimen.home_feed_float_searchbox_height);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.searchbox_top_padding);
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.home_searchbox_leftright_margin);
            lp.rightMargin = lp.leftMargin;
            addView(floatView, lp);
            floatSearchBox.setSearchBoxHint(Utility.getSearchBoxHintByModule("sbox_feed"));
            floatViewHelper = new FloatSearchBoxManager(floatView, floatSearchBoxHome, headerLayout.getSearchBoxView());
            floatViewHelper.setSearchBoxState(true, homeScrollView.getBoxScrollY());
        }
    }

    private void setScrollChangeListener() {
        homeScrollView.setOnScrollChangeListener(new FeedScrollListener(this));
    }

    /**
     * Only state 1 acts: if tapping the current tab is not handled, the strip is scrolled so that
     * tab sits at offset 0.
     */
    private void syncTabToState(int newState) {
        if (newState == 1) {
            int index = feedPagerContainer.getViewPager().getCurrentItem();
            if (!slidingTab.onTabTapped(index)) {
                slidingTab.setSlidingTabScroll(index, 0);
            }
        }
    }

    /**
     * When the drawer returns to state 0, the scroll settles at the logo's top edge, the same
     * limit the header animation uses.
     */
    protected void onDrawerStateChanged(int newState) {
        if (newState == 0) {
            int headerEshowLimit = headerLayout.getLogo().getTop();
            homeScrollView.settleScroll(headerEshowLimit);
        }
    }

    private void resumeWeatherView() {
        if (headerContainer != null) {
            headerContainer.onResume();
        }
    }

    /**
     * Acts only on visible flags. It first jumps to the top, then either opens the feed tab or
     * scrolls the drawer to its top length with animation.
     */
    public void onFlagEvent(FlagHolder flagHolder) {
        if (flagHolder.isVisible) {
            if (homeScrollView != null && !homeScrollView.isAtTop()) {
                homeScrollView.scrollTo(0, 0);
            }
            if (flagHolder.isEnabled) {
                switchToFeedTab();
            } else if (drawerContainer != null) {
                drawerContainer.scrollDrawerTo(drawerContainer.getTopDrawerLength(), true);
            }
        }
    }

    /**
     * The source is "6" when the switch came from the drawer and "4" otherwise. fromDrawer is then
     * reset so the next switch defaults to "4".
     */
    private void switchToFeedTab() {
        drawerTargetState = 804;
        String from = fromDrawer ? "6" : "4";
        feedPagerContainer.forwardEvent(1, from);
        fromDrawer = false;
    }

    /**
     * Updates the float box now and again on the next loop turn, after layout has run.
     */
    public void onPlaceholderEvent(FeedContainer.Placeholder placeholder) {
        updateFloatView();
        updateFloatViewLater();
    }

    /**
     * initFloatView guarantees floatViewHelper exists before its state is set from the current box
     * scroll.
     */
    private void updateFloatView() {
        if (DEBUG) {
            android.util.Log.i("HomeFeedView", "updateFloatView: ");
        }
        initFloatView("updateFloatView");
        floatViewHelper.setSearchBoxState(true, homeScrollView.getBoxScrollY());
    }

    /**
     * Counts only default-source events whose pager already has channel content.
     */
    public void onSourceEvent(SourceHolder sourceHolder) {
        if (sourceHolder.source == SourceHolder.defaultSource) {
            if (feedPagerContainer != null && feedPagerContainer.hasChannelContent()) {
                feedLoaded = true;
                tryInitFeedFlow();
                SpeedStats.getInstance().recordFeedState(0);
            }
        }
    }

    /**
     * A null holder, a null list or an empty list is not treated as a load.
     */
    public void onItemListEvent(ItemListHolder itemData) {
        boolean success = itemData != null && itemData.items != null && itemData.items.size() > 0;
        if (feedPagerContainer != null && success) {
            feedLoaded = true;
            tryInitFeedFlow();
        }
    }

    public void onListStateEvent(ListStateHolder data) {
        LandingPrefetchUtil.dispatchTasks(data.state, data.items);
    }

    public void onEmptyEvent(EmptyHolder data) {
        scrollFeedToTop();
    }

    /**
     * Always removes the loading view. For state 1, retries above 0 keep the drawer open (804
     * becomes 803), while no retries set 807 and snap the drawer to its top length without
     * animation. Example: retries 0 records feed state -1.
     */
    public void onRetryEvent(RetryHolder retryHolder) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
            mLoadingView = null;
        }
        if (retryHolder != null && 1 == retryHolder.state) {
            if (retryHolder.retries > 0) {
                // Returning here also skips setting feedLoaded and the feed flow attempt below.
                if (drawerContainer == null) {
                    return;
                }
                if (drawerTargetState == 804) {
                    drawerTargetState = 803;
                }
                drawerOpen = true;
            } else {
                drawerTargetState = 807;
                drawerOpen = false;
            }
            if (drawerTargetState == 807) {
                drawerContainer.scrollDrawerTo(drawerContainer.getTopDrawerLength(), false);
            }
            SpeedStats.getInstance().recordFeedState(drawerOpen ? 1 : -1);
        }
        // Any retry event, successful or not, counts as loaded and retries starting the feed flow.
        feedLoaded = true;
        tryInitFeedFlow();
    }

    /**
     * An id of 1 scrolls to the top and 3 opens the mini-bar chain; 0, null and other ids are
     * ignored.
     */
    public void onItemIdEvent(ItemIdHolder idHolder) {
        if (idHolder != null && idHolder.id != 0) {
            switch (idHolder.id) {
                case 1:
                    scrollFeedToTop();
                    break;
                case 3:
                    onTabSwitchRequest();
                    break;
                default:
                    break;
            }
        }
    }

    private void onTabSwitchRequest() {
        if (feedPagerContainer != null) {
            showFeedDialog();
        }
    }

    private void showFeedDialog() {
        MiniBarChainDispatcher.getInstance().init();
        MiniBarChainDispatcher.getInstance().dispatch(getContext(), this, feedPagerContainer);
    }

    public static boolean isHasConfirmUseMobileData() {
        return hasConfirmUseMobileData;
    }

    public static void setHasConfirmUseMobileData(boolean hasConfirmUseMobleData) {
        HomeFeedView.hasConfirmUseMobileData = hasConfirmUseMobleData;
    }

    /**
     * States 1 and 2 both count as the feed; any other state reports "home".
     */
    public String getVoiceWeakUpFromValue() {
        int ctx = getHomeState();
        return (ctx == 2 || ctx == 1) ? "feed" : "home";
    }

    protected void updateFloatViewLater() {
        post(new HomeFeedLightBrowserTask(this));
    }

    public TabInfo getCurrentTabInfo() {
        return feedPagerContainer != null ? feedPagerContainer.getCurrentTabInfo() : null;
    }

    /**
     * Sends event "105" with the source plus the current session id and click token. A JSON
     * failure is only printed, and the event is still sent with whatever fields were added.
     */
    private void reportHomeEvent(String from) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("type", from);
            extJson.put("session_id", FeedSessionManager.getInstance().getSessionId());
            extJson.put("click_id", FeedSessionManager.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("105", extJson.toString());
    }

    public int getHomeState() {
        return mHomeState;
    }

    public HomeHeaderLayout getHeaderLayout() {
        return headerLayout;
    }

    public HomeHeaderContainer getWeatherView() {
        return headerContainer;
    }

    /**
     * Assumes the feed pager exists; callers before initFeedList would hit a null pager.
     */
    public View getHomeView() {
        return feedPagerContainer.getViewPager();
    }

    public View getFeedSearchBox() {
        return floatSearchBoxHome;
    }

    public SearchBoxView getFloatSearchBox() {
        return floatSearchBox;
    }

    public View getFeedView() {
        return feedContainer;
    }

    public int getScrollEventSource() {
        return homeScrollView == null ? 2 : homeScrollView.getScrollEventSource();
    }

    public HomeBackground getHomeBackground() {
        return homeBackground;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (feedPagerContainer != null) {
            feedPagerContainer.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                FeedSearchAnimator.restoreSearchAnimation(getContext(), new HomeBackgroundResetTask(this));
                if (MiniPlayerView.getInstance().isShow()) {
                    if (DEBUG) {
                        Log.d("HomeFeedView", " [MiniPlayer] addMiniPlayer ");
                    }
                    showMiniPlayer(false, false);
                }
            }
        }
    }

    /**
     * If the launch scheme names a channel that the pager can switch to (index 0 or more), the
     * scroll view is first forced into feed state 2 and then the pager moves to that page.
     */
    private void restoreLastTab() {
        if (feedPagerContainer != null) {
            String schemeChannel = FeedSchemeUtil.getChannel();
            if (!TextUtils.isEmpty(schemeChannel)) {
                int id = feedPagerContainer.changeChannel(schemeChannel);
                if (id >= 0 && feedPagerContainer.getViewPager() != null) {
                    if (homeScrollView != null) {
                        homeScrollView.changeState(2);
                    }
                    feedPagerContainer.getViewPager().setCurrentItem(id);
                }
            }
        }
    }

    /**
     * Also runs the one-time cache cleanup, then re-themes both float search box roles and the
     * header's search box.
     */
    public void onNightModeChanged(boolean isNightMode) {
        reportFirstPageStats();
        ThemeDataManager.getInstance().notifyThemeChanged();
        if (floatSearchBoxHome != null) {
            floatSearchBoxHome.applyBackground();
        }
        if (floatSearchBox != null) {
            floatSearchBox.onNightModeChanged(isNightMode);
        }
        if (headerLayout != null && headerLayout.getSearchBoxView() != null) {
            headerLayout.getSearchBoxView().onNightModeChanged(isNightMode);
        }
    }

    public interface ToggleBubbleListener {
        void onToggleBubble();
    }

    public ToggleBubbleListener bubbleToggleListener;

    public void setOnToggleBubbleListener(ToggleBubbleListener listener) {
        this.bubbleToggleListener = listener;
    }

    /**
     * Example: 0→2 hides the background, enters feed, swaps voice wake-up to "feed", posts
     * ModeHolder(2) and reports "feed". 2→1 posts ModeHolder(0) with no report. 2→0 restores home,
     * posts ModeHolder(1) and reports "home".
     */
    public void handleScrollState(int oldState, int newState) {
        int state = 1;
        String source;
        if (newState == 2 || newState == 1) {
            if (oldState == 0) {
                homeBackground.setVisibility(View.GONE);
                if (bubbleToggleListener != null) {
                    bubbleToggleListener.onToggleBubble();
                }
                DisplayReporterManager.getReporterForChannel("1").reportFeedDisplayFromAdapter(0, true);
                onFeedShown();
                // Wake-up is stopped for the home source before it starts for the feed, so only
                // one source listens at a time.
                VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
                VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("feed"));
                if (slidingTab != null) {
                    slidingTab.onHomeFeedStateChanged(2);
                }
                // A delayed task refreshes the float box 500 ms after entering the feed, once the
                // transition has settled.
                scheduleFloatUpdate();
                state = 2;
                source = "feed";
            } else {
                state = 0;
                source = null;
            }
        } else if (newState == 0) {
            source = "home";
            if (feedPagerContainer != null) {
                feedPagerContainer.selectTab(1);
                feedPagerContainer.onHomeState(slidingTab);
            }
            if (slidingTab != null) {
                slidingTab.onHomeFeedStateChanged(1);
            }
            VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("feed"));
            VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
        } else {
            state = 0;
            source = null;
        }
        if (slidingTab != null) {
            // The home-state check runs for every transition, so tab badges and offline tab lists
            // follow the new state.
            handleHomeState(newState);
        }
        // The float box is refreshed for every transition, including ones with no report source.
        updateFloatView();
        RxBus.post(new ModeHolder(state));
        if (!TextUtils.isEmpty(source)) {
            reportHomeEvent(source);
        }
    }

    private void scheduleFloatUpdate() {
        postDelayed(new HomeFeedScrollToBottomTask(this), 500);
    }

    /**
     * Posts a WeakCallbackHolder, which this view also listens for through its directly registered
     * handler. It then pins the mini player to the bottom. TTS mode sets mode 1 and reports a show
     * event; otherwise the TTS dispatcher is prepared unless the player is already in mode 1.
     */
    private void showMiniPlayer(boolean isTts, boolean isAnim) {
        RxBus.post(new WeakCallbackHolder());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        MiniPlayerView.getInstance().attachToParentAt(this, params, isAnim, 1);
        MiniPlayerView.getInstance().show();
        if (isTts) {
            MiniPlayerView.getInstance().setMode(1);
            MusicUbcReporter.reportEvent("player_show", "minibar", "tts", FeedTTSDispatcher.getInstance().getFeedId(), null);
        } else if (MiniPlayerView.getInstance().getMode() != 1) {
            FeedTTSDispatcher.getInstance().prepare();
        }
        if (feedPagerContainer != null) {
            // The mini player becomes the pager's scroll listener so it can respond to feed
            // scrolling.
            feedPagerContainer.setScrollListener(MiniPlayerView.getInstance());
        }
    }
}
