/*
 * Runs the app's main screen. At launch it picks a swipe introduction, a splash, or a direct
 * start, then sends the launch intent, and any later new intent, to a lazily created MainContext
 * (a HomeFragmentSwitcher) that hosts the home, browser, search and tab views. Startup goes
 * through NetCommonUtils.checkPermissions with this activity as the PermissionCallback, and
 * onPermissionsChecked then builds the layout through restoreMainView. One-time global setup is
 * triggered from onPause once the required permissions are held, and flags such as introShowing,
 * pendingRestore, mStateSaved and globalInitDone keep these stages in order across lifecycle
 * callbacks. A launch state saved as JSON with the app version code chooses the introduction, and
 * onDestroy unregisters receivers and releases many singletons.
 */
package com.baidu.searchbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.HomeOperationManager;
import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.android.app.account.PortraitUploader;
import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.NetCommonUtils;
import com.baidu.android.common.PermissionCallback;
import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.common.util.PermissionUtils;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.appsearch.lite.AppSearchUtils;
import com.baidu.browser.BrowserUtils;
import com.baidu.browser.framework.WindowCacheManager;
import com.baidu.browser.lightapp.LightAppPopup;
import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.browser.lightapp.open.WebappContainerManager;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.abtest.AbTestManager;
import com.baidu.searchbox.account.userinfo.AccountUserInfoSync;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.aps.center.activator.TargetActivatorProxy;
import com.baidu.searchbox.aps.invoker.process.PluginProcessManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.common.strings.ComponentEntryLogger;
import com.baidu.searchbox.common.strings.TokenVerifier;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.patch.ErrorReporter;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.developer.ConfigFileView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.downloads.DownloadStateManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.downloads.ui.DownloadNotifier;
import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.StatsCollector;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feedback.FeedbackManager;
import com.baidu.searchbox.feedback.FeedbackNewsObservable;
import com.baidu.searchbox.headerbackground.HeaderNewsManager;
import com.baidu.searchbox.home.SubscribeObservable;
import com.baidu.searchbox.home.feed.BrowserPosManager;
import com.baidu.searchbox.home.feed.util.FeedSearchAnimator;
import com.baidu.searchbox.home.feed.video.minitab.BubbleTipManager;
import com.baidu.searchbox.home.fragment.HomeFragmentSwitcher;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.introduction.ImageSplashIntroduction;
import com.baidu.searchbox.introduction.IntroductionManager;
import com.baidu.searchbox.introduction.IntroductionSlipBuilder;
import com.baidu.searchbox.introduction.SplashDataManager;
import com.baidu.searchbox.introduction.VideoSplashView;
import com.baidu.searchbox.libsimcard.receiver.SimCardConnectChangeReceiver;
import com.baidu.searchbox.music.MiniPlayerView;
import com.baidu.searchbox.net.stats.HttpDnsNetStat;
import com.baidu.searchbox.net.request.RequestTracker;
import com.baidu.searchbox.newtips.NewTipsManager;
import com.baidu.searchbox.ng.browser.cache.MainActivityContext;
import com.baidu.searchbox.ng.browser.cache.NgWebViewCacheManager;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.r.NoTraceManager;
import com.baidu.searchbox.personalcenter.MyPointStateManager;
import com.baidu.searchbox.personalcenter.PersonalItemInfoManager;
import com.baidu.searchbox.personalcenter.PersonalTipManager;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;
import com.baidu.searchbox.personalcenter.orders.data.OrderNewsObservable;
import com.baidu.searchbox.personalcenter.robotnews.RobotNewsObservable;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.plugins.PluginReadManager;
import com.baidu.searchbox.plugins.helper.WifiPluginManager;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.kernels.webview.WebkitInstallReciever;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.plugins.utils.PluginCacheManager;
import com.baidu.searchbox.privilege.PrivilegeNewsManager;
import com.baidu.searchbox.push.PushGuideUtils;
import com.baidu.searchbox.reactnative.RNDelegateManager;
import com.baidu.searchbox.reactnative.ReactInstanceRegistry;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.safeurl.security.ProtectUtils;
import com.baidu.searchbox.search.BootTimeTracker;
import com.baidu.searchbox.search.history.HistoryBlackListManager;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.simcard.SimcardBindManager;
import com.baidu.searchbox.sociality.star.news.StarNewTipsManager;
import com.baidu.searchbox.socialshare.ScreenshotShareManager;
import com.baidu.searchbox.theme.skin.utils.ApplySkinTaskManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.ui.FloppyPageView;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.ui.TargetView;
import com.baidu.searchbox.update.UpdateDownloadManager;
import com.baidu.searchbox.update.UpdateManager;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.searchbox.video.VideoHomeActivity;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.play.VideoPlayUtil;
import com.baidu.searchbox.wallet.WalletManager;
import com.baidu.searchbox.wallet.WalletStateManager;
import com.baidu.searchbox.wallet.data.WalletCommandHandler;
import com.baidu.searchbox.wallet.data.WalletLotteryManager;
import com.baidu.searchbox.widget.WidgetUpdateManager;
import com.baidu.webkit.sdk.WebKitFactory;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements PermissionCallback, MainContextProvider, MainActivityContext {
    /**
     * Mirrors the global debug flag. It gates every log call here and also the novel-reader
     * shortcut in startNovelReaderIfNeeded.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static FrameLayout splashFrame = null;
    /**
     * Holds the bundle that onCreate accepted through filterSavedBundle. It stays null when that
     * filter drops the state, and onStart and onResume reuse it when the main view is built after
     * onCreate.
     */
    public Bundle savedBundle;
    /**
     * At most one listener; setTouchListener replaces it. It sees every touch event before normal
     * dispatch but cannot consume any.
     */
    public TouchEventListener touchListener;
    /**
     * Passed to every IntroductionManager.init2 call, whether the introduction is a swipe, image
     * splash or video splash.
     */
    public IntroductionSlipBuilder.IntroCallback introCallback = new IntroductionListener(this);
    public FloppyPageView floppyView;
    /**
     * Registered on the application context, not the activity, so unregisterPackageReceiver must
     * unregister through the application context as well.
     */
    public PackageChangeReceiver packageChangeReceiver = null;
    /**
     * Set only by showSwipeIntroduction and cleared by restoreMainView. While true, the back key
     * skips the introduction, onStop may force the main view in, and onNewIntent does no target
     * routing.
     */
    public boolean introShowing;
    public boolean introPending = false;
    /**
     * onStop replaces a showing introduction with the main view only while this is false; onResume
     * sets it back to false.
     */
    public boolean uiBusy = false;
    /**
     * Non-null only from the moment a splash or swipe introduction is prepared until
     * restoreMainView releases it and clears it to null.
     */
    public IntroductionManager introductionManager = null;
    /**
     * Set only by a verified push intent that carries the feed flag. initGlobalEnvironment
     * consumes it once, on either of its branches.
     */
    public boolean showFeedOnHome = false;
    /**
     * Set by a verified push intent. While true, onPause does not call initGlobalEnvironment.
     */
    public boolean pushHomeShown = false;
    /**
     * Guards initDeferredComponents, so the launch tasks and the package and SIM receivers are
     * started and registered once per activity instance.
     */
    public boolean deferredInitDone = false;
    /**
     * Null until ensureMainContext runs, either from restoreContent or from getMainContext. That
     * is why nearly every caller here checks it for null.
     */
    public MainContext mainContext;
    /**
     * Set by isCardMaddIntent whenever a CARD_MADD intent is seen, whether that comes from
     * onCreate or onNewIntent.
     */
    public boolean cardMaddFlag;
    /**
     * The back key invokes it with a null view while an introduction is showing. onDestroy clears
     * it to null.
     */
    public View.OnClickListener skipClickListener = new PostClickListener(this);
    /**
     * Defers filling the content. While true, restoreMainView sets the layout but skips
     * restoreContent, and onResume then clears the flag and calls restoreMainView again with
     * savedBundle. For example, onStop during an introduction sets it and builds an empty layout,
     * and the next onResume fills that layout.
     */
    public boolean pendingRestore;
    /**
     * True from onSaveInstanceState until the next onStart or onResume. onPermissionsChecked reads
     * it to decide whether restoring the content must wait for onResume.
     */
    public boolean mStateSaved;
    /**
     * onDestroy sets this to null, so post and postDelayed2, and the guarded calls in the
     * receivers, do nothing afterwards.
     */
    public Handler mHandler = new MainHandler(this);
    public LightAppPopup popupDialog;
    /**
     * Arms the double-press exit. The first back press on home sets it and sends message 7 to the
     * handler after 3000 ms; a second press while it is set tries to close the app.
     */
    public boolean exitPending = false;
    /**
     * Scheduled by PackageChangeReceiver 2000 ms after the latest package broadcast. onDestroy
     * clears it to null.
     */
    public Runnable exitRunnable = new RefreshWindowRunnable(this);
    /**
     * Created by initGlobalEnvironment or, once global setup is done, by onStart. onStop
     * unregisters and drops it, so it is rebuilt on every restart.
     */
    public DownloadNotifier homeLoader;
    /**
     * Set at the end of the first full pass through initGlobalEnvironment. onStart needs it before
     * it recreates homeLoader.
     */
    public boolean globalInitDone = false;
    /**
     * Created on first use and reused. unregisterSimCardReceiver clears it to null, so a second
     * unregister call does nothing.
     */
    public BroadcastReceiver simCardReceiver;
    /**
     * Registered in onResume and unregistered in onPause. A null value means it is not registered
     * at that moment.
     */
    public WebkitInstallReciever webkitInstallReceiver;
    /**
     * Registered in every onResume and unregistered in every onPause, so these two calls must stay
     * paired with the lifecycle.
     */
    public BroadcastReceiver mAppCompleteReceiver = new AppDownloadReceiver(this);
    /**
     * Follows the same onResume and onPause pairing as the app-complete receiver above it.
     */
    public BroadcastReceiver mVideoContinueReceiver = new VideoContinueReceiver(this);

    public interface TouchEventListener {
        void onTouch(MotionEvent event);
    }

    // Reschedules the pending refresh task whenever a package is added, removed or replaced.
    private class PackageChangeReceiver extends BroadcastReceiver {
        private PackageChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainActivity.DEBUG) {
                Log.i("MainActivity", "Receivced Broadcast:" + intent.getAction());
            }
            // Removing the pending runnable before posting it again folds a burst of broadcasts
            // into one. Three package changes within two seconds give a single refresh, 2000 ms
            // after the last one.
            if (MainActivity.this.mHandler != null) {
                MainActivity.this.mHandler.removeCallbacks(MainActivity.this.exitRunnable);
            }
            MainActivity.this.postDelayed2(MainActivity.this.exitRunnable, 2000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The introduction type reported to SpeedStats. It stays 0 for the swipe introduction,
        // becomes 1 for a splash, and -1 when no introduction is shown because the splash is
        // whitelisted or state was restored.
        int type = 0;
        SpeedStats.getInstance().recordMainActStart();
        // The filtered bundle, not the original one, goes to super.onCreate. So when the filter
        // drops the state, the framework's own restore is skipped too.
        Bundle savedInstanceState2 = filterSavedBundle(savedInstanceState);
        super.onCreate(savedInstanceState2);
        getWindow().setBackgroundDrawableResource(R.color.account_background_color);
        FeedDataManager.loadMainHistoryWhenColdBoost();
        // When the guard reports true, everything after the super call is skipped, including
        // startup and the setting of a content view.
        if (!ActivityGuard.shouldSkipCreate(this)) {
            // -3 is PixelFormat.TRANSLUCENT.
            getWindow().setFormat(-3);
            if (DEBUG) {
                Log.d("MainActivity", "MainActivity onCreate " + this);
                Log.d("MainActivity", "Entering intent=" + getIntent());
            }
            BackgroundTaskRunner.init(false);
            // These handlers run before the launch branch. handleWebSearchIntent rewrites the
            // intent's action and data in place, so later routing sees a VIEW or SEARCH action
            // instead of WEB_SEARCH.
            handlePushHomeData(getIntent());
            handleMovieIntent(getIntent());
            handleTargetCommand(getIntent());
            handleWebSearchIntent(getIntent());
            // Chooses the launch path. A CARD_MADD intent starts at once. A MAIN launch, or a
            // market build carrying the introduction token, may show an introduction first. Any
            // other intent starts at once.
            if (isCardMaddIntent(getIntent())) {
                requestStartup(savedInstanceState2);
            } else if ("android.intent.action.MAIN".equals(getIntent().getAction()) || (OemConfig.getInstance(getApplicationContext()).isGoogleMarket() && getIntent().getBooleanExtra("token_to_show_introduction", false))) {
                // In a market build where the user-experience setting has not been recorded, the
                // user is sent to UserExperienceNewActivity and this activity finishes. The early
                // return also skips the statistics and notifications below.
                if (OemConfig.getInstance(getApplicationContext()).isGoogleMarket() && !BasePreferenceActivity.getBooleanSetting(getApplicationContext(), "join_user_experience_new_created", false)) {
                    startActivity(new Intent(this, UserExperienceNewActivity.class));
                    finish();
                    return;
                }
                // Only a cold start with no saved state can show an introduction. Launch state 5,
                // meaning nothing stored, gives the fresh-install swipe; 4, meaning another
                // version, gives the swipe without the fresh-install flag; any other value gives a
                // splash unless "splash" is whitelisted. A stored state 2 for the current version
                // takes the splash path.
                if (savedInstanceState2 == null) {
                    int state = readLaunchState();
                    if (state == 5) {
                        showSwipeIntroduction(true);
                    } else if (state == 4) {
                        showSwipeIntroduction(false);
                    } else if (!NoTraceManager.isInWhitelist(this, "splash")) {
                        showSplashIntroduction();
                        type = 1;
                    } else {
                        type = -1;
                    }
                } else {
                    type = -1;
                }
                // showSplashIntroduction leaves the manager null when no splash data is available,
                // and in that case, or when the introduction reports it cannot be shown, startup
                // proceeds at once.
                if (this.introductionManager == null || !this.introductionManager.isShowable()) {
                    requestStartup(savedInstanceState2);
                } else {
                    SpeedStats.getInstance().setIntroType(type);
                    this.introductionManager.show();
                }
            } else {
                requestStartup(savedInstanceState2);
            }
            // 32 is SOFT_INPUT_ADJUST_RESIZE. It is applied unless the preference has been turned
            // off, and it defaults to on.
            if (DefaultPrefs.getInstance().getBoolean("key_keyboard_adjust", true)) {
                getWindow().setSoftInputMode(32);
            }
            addLaunchStatistic(getIntent());
            handleForeignUrl(getIntent());
            sendDownloadNotification();
            startNovelReaderIfNeeded();
            // The dismiss task runs 300 ms later on the application's main handler, not on
            // mHandler, so it still runs even if mHandler has already been cleared to null.
            AppContextHolder.getMainHandler().postDelayed(new MainSplashDismissTask(this), 300);
            SpeedStats.getInstance().recordMainActEnd();
        }
    }

    @Override
    public void onNightModeChanged(boolean nightModeEnable) {
        super.onNightModeChanged(nightModeEnable);
        // The background is set again after the base class handles the mode change. The new mode
        // is then forwarded only when the context is the fragment switcher.
        getWindow().setBackgroundDrawableResource(R.color.account_background_color);
        if (this.mainContext != null && (this.mainContext instanceof HomeFragmentSwitcher)) {
            ((HomeFragmentSwitcher) this.mainContext).onNightModeChanged(nightModeEnable);
        }
    }

    @Override
    public void onUserInteraction() {
        SpeedStats.getInstance().onUserInteraction();
        if (DEBUG) {
            Log.d("MainActivity", "onUserInteraction");
        }
    }

    private Bundle filterSavedBundle(Bundle savedInstanceState) {
        // On Marshmallow and later, a saved state is thrown away when the required permissions are
        // missing, and savedBundle is left unchanged. Otherwise the bundle, possibly null, is
        // stored in savedBundle and returned unchanged.
        if (APIUtils.hasMarshMallow() && !PermissionUtils.hasObligatoryPermissions(this) && savedInstanceState != null) {
            savedInstanceState = null;
        } else {
            this.savedBundle = savedInstanceState;
        }
        return savedInstanceState;
    }

    private void showSwipeIntroduction(boolean isFreshInstall) {
        // Saving launch state 2 means the next cold start of the same version reads 2 and takes
        // the splash path instead of this swipe.
        this.introPending = false;
        this.introductionManager = new IntroductionManager();
        this.introductionManager.init2(this, IntroductionManager.INTROTYPE.SWIPE, this.introCallback, isFreshInstall);
        this.introShowing = true;
        saveLaunchState(2);
    }

    private void showSplashIntroduction() {
        // With no splash data, introductionManager keeps its earlier value, null on a cold start,
        // so onCreate moves straight to requestStartup. Source type 1 gives an image splash; 2 and
        // every other value give a video splash.
        SplashDataManager.SplashDataItem data = SplashDataManager.pickSplashDataItem();
        if (data != null) {
            this.introductionManager = new IntroductionManager();
            switch (data.sourceType) {
                case 1:
                    this.introductionManager.init2(this, IntroductionManager.INTROTYPE.IMG_SPLASH, this.introCallback, data);
                    return;
                case 2:
                    this.introductionManager.init2(this, IntroductionManager.INTROTYPE.VIDEO_SPLASH, this.introCallback, data);
                    return;
                default:
                    this.introductionManager.init2(this, IntroductionManager.INTROTYPE.VIDEO_SPLASH, this.introCallback, data);
                    return;
            }
        }
    }

    public void handleForeignUrl(Intent intent) {
        // The intent is changed in place. For VIEW or the app's own VIEW action with a URL that
        // counts as foreign, the data is replaced with its redirect URL, so every later reader of
        // this intent sees the rewritten address.
        if (BrowserUtils.isRedirectUrlEnabled()) {
            String url = intent.getDataString();
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && (TextUtils.equals("android.intent.action.VIEW", action) || TextUtils.equals("com.baidu.searchbox.action.VIEW", action))) {
                if (Utility.isForeignUrl(url)) {
                    intent.setData(Uri.parse(Utility.getRedirectUrl(url)));
                }
            }
        }
    }

    void requestStartup(Bundle savedInstanceState) {
        // Startup continues asynchronously. NetCommonUtils is given this activity as the callback,
        // and the main view is built in onPermissionsChecked.
        SpeedStats.getInstance().recordIntroEnd();
        NetCommonUtils.checkPermissions(this, this, savedInstanceState);
    }

    private void initDeferredComponents() {
        // Runs the launch tasks and registers both receivers at most once per activity.
        // initGlobalEnvironment calls it, and onDestroy undoes the receiver registrations.
        if (!this.deferredInitDone) {
            new LaunchTaskManager().execute(this);
            registerPackageReceiver();
            registerSimCardReceiver();
            this.deferredInitDone = true;
        }
    }

    private void registerSimCardReceiver() {
        // The receiver listens for connectivity changes and is registered on the activity context,
        // so it must be unregistered before the activity is destroyed, which onDestroy does.
        if (this.simCardReceiver == null) {
            this.simCardReceiver = new SimCardConnectChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.simCardReceiver, intentFilter);
    }

    private void unregisterSimCardReceiver() {
        if (this.simCardReceiver != null) {
            unregisterReceiver(this.simCardReceiver);
            this.simCardReceiver = null;
        }
    }

    private void restoreMainView(Bundle savedInstanceState) {
        SpeedStats.getInstance().recordBeforeInit();
        // 1024 is FLAG_FULLSCREEN. It is cleared before the main layout is set, and the
        // introduction is released once that layout is in place.
        getWindow().clearFlags(1024);
        setContentView(R.layout.main);
        if (DEBUG) {
            Log.d("MainActivity", "MainActivity after setContentView");
        }
        this.introShowing = false;
        if (this.introductionManager != null) {
            this.introductionManager.release();
            this.introductionManager = null;
        }
        // While pendingRestore is true only the layout is set, and onResume fills it in later with
        // savedBundle.
        if (!this.pendingRestore) {
            restoreContent(savedInstanceState);
        }
    }

    private void restoreContent(Bundle savedInstanceState) {
        SpeedStats.getInstance().recordFirstPart();
        ensureMainContext();
        // Saved state goes to the MainContext to restore. A fresh start shows home and then sends
        // the launch intent through startTargetView.
        if (savedInstanceState != null) {
            this.mainContext.restoreState(savedInstanceState);
        } else {
            this.mainContext.switchToHome(false);
            startTargetView(getIntent());
        }
        SpeedStats.getInstance().recordInitHomeFrag();
    }

    private MainContext ensureMainContext() {
        // Creates a HomeFragmentSwitcher, the only kind of context built here, which is why hasTab
        // and several callbacks may cast mainContext to that type.
        if (this.mainContext == null) {
            this.mainContext = new HomeFragmentSwitcher(this);
        }
        return this.mainContext;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the framework has saved its state. onPermissionsChecked checks it so that
        // content is not built while the state is saved; onStart and onResume clear it.
        this.mStateSaved = true;
        if (this.mainContext instanceof HomeFragmentSwitcher) {
            ((HomeFragmentSwitcher) this.mainContext).saveState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d("MainActivity", "onKeyDown");
        }
        // The video player and then the MainContext get the first chance at each key, and either
        // one consuming it ends handling here.
        if (VideoPlayUtil.isPlayerStateReady(keyCode) || (this.mainContext != null && this.mainContext.onKeyDown(keyCode, event))) {
            return true;
        }
        switch (keyCode) {
            // Key code 4 is the back key. While an introduction is showing, the press acts as a
            // skip click. Otherwise it counts toward a double-press exit when home is showing or a
            // splash took the press. Because of short-circuit evaluation, a splash that took the
            // press still goes through handleExitPress.
            case 4:
                if (this.introShowing) {
                    this.skipClickListener.onClick(null);
                    return true;
                }
                if (((this.mainContext != null && this.mainContext.isHome()) || handleIntroductionBack()) && handleExitPress()) {
                    return true;
                }
                // Also reached when handleExitPress returns false after closing the app, so the
                // default back handling finishes the activity.
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private boolean handleIntroductionBack() {
        // Only image and video splashes take the back press. Any other introduction type, or no
        // manager, returns false.
        if (this.introductionManager != null && (this.introductionManager.getIntroduction() instanceof ImageSplashIntroduction)) {
            ((ImageSplashIntroduction) this.introductionManager.getIntroduction()).onPressBack();
            return true;
        } else if (this.introductionManager == null || !(this.introductionManager.getIntroduction() instanceof VideoSplashView)) {
            return false;
        } else {
            ((VideoSplashView) this.introductionManager.getIntroduction()).handleBackPress();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the fragment host's saved-state mark before the default back handling runs.
        onStateNotSaved();
        super.onBackPressed();
    }

    // Returns false once the application has been closed, so the key falls through to the default handling.
    public boolean handleExitPress() {
        // First press: shows the exit tip, arms exitPending and schedules handler message 7 after
        // 3000 ms, then consumes the key. Second press while armed: the download manager may take
        // over, which keeps the key consumed; otherwise the app closes and false is returned.
        if (!this.exitPending) {
            Utility.showSingleToast(getApplicationContext(), getString(R.string.exit_tips), 2);
            this.exitPending = true;
            if (this.mHandler != null) {
                this.mHandler.sendEmptyMessageDelayed(7, 3000L);
            }
        } else if (!SearchBoxDownloadManager.getInstance(this).exitAppWithDownloadTask(this)) {
            FeedTTSDispatcher.exit();
            Utility.closeApplication(this);
            SearchBoxStateInfo.release();
            // Resets the shared TabController channel and position before leaving, so later users
            // in the same process start from channel "1" at position 0.
            TabController.INSTANCE.setCurrentChannelId("1");
            TabController.INSTANCE.setCurrentPosition(0);
            StatisticsHelper.onEvent(getApplicationContext(), "010156");
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        // Turns off the transition animation and flushes RequestTracker before the activity
        // finishes.
        setPendingTransition(0, 0, 0, 0);
        RequestTracker.flush();
        super.finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The MainContext sees key releases first, and the base class handles them only when there
        // is no context or it declines the key.
        if (this.mainContext == null || !this.mainContext.onKeyUp(keyCode, event)) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        SpeedStats.getInstance().recordMainActResumeStart();
        super.onResume();
        // Clears the saved-state mark before a deferred restore, so content built here is not held
        // back again.
        this.mStateSaved = false;
        // Finishes the two-step restore started by onStop or onPermissionsChecked, now using the
        // bundle kept from onCreate.
        if (this.pendingRestore) {
            this.pendingRestore = false;
            restoreMainView(this.savedBundle);
        }
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onResume");
        }
        // Registered only when not already registered. onPause unregisters it and clears it to
        // null, so each resume registers it exactly once.
        if (this.webkitInstallReceiver == null) {
            this.webkitInstallReceiver = new WebkitInstallReciever();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.baidu.searchbox.plugin.webkit.installed");
            registerReceiver(this.webkitInstallReceiver, filter);
        }
        this.uiBusy = false;
        // These two receivers are registered on every resume without a check, because onPause
        // always unregisters them.
        registerAppDownloadReceiver();
        registerVideoDownloadReceiver();
        SpeedStats.getInstance().recordMainActResumeEnd();
    }

    @Override
    protected void finalize() throws Throwable {
        if (DEBUG) {
            Log.d("MainActivity", "MMMMMMMMMMMMMMMMMM main acitivity finalize");
        }
        super.finalize();
    }

    @Override
    protected void onRestart() {
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onRestart()");
        }
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mStateSaved = false;
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onStart()");
        }
        // On Marshmallow and later the required permissions are requested on every start. While an
        // introduction or a permission check is active, or the permissions are already held, no
        // callback is passed. Otherwise this activity and savedBundle are passed so that startup
        // can continue when the result arrives.
        if (APIUtils.hasMarshMallow()) {
            if ((this.introductionManager != null && this.introductionManager.isShowing()) || NetCommonUtils.isCheckingPermissions(this) || PermissionUtils.hasObligatoryPermissions(this)) {
                PermissionUtils.requestObligatoryPermissions(this);
            } else {
                PermissionUtils.requestObligatoryPermissions(this, this, this.savedBundle);
            }
        }
        // Rebuilds the download notifier when the activity comes back after onStop, but only once
        // global setup has run.
        if (this.globalInitDone && this.homeLoader == null) {
            this.homeLoader = new DownloadNotifier(this);
            this.homeLoader.registerDownloadReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onPause()");
        }
        if (this.webkitInstallReceiver != null) {
            unregisterReceiver(this.webkitInstallReceiver);
            this.webkitInstallReceiver = null;
        }
        unregisterAppDownloadReceiver();
        unregisterVideoDownloadReceiver();
        // Global setup is triggered on pause, not during onCreate, and only when the activity is
        // not finishing, no permission check is running and the permissions are held. Missing
        // permissions on Marshmallow and later return early, which also skips the popup dismissal
        // below.
        if (!isFinishing() && !NetCommonUtils.isCheckingPermissions(this)) {
            if (!APIUtils.hasMarshMallow() || PermissionUtils.hasObligatoryPermissions(this)) {
                if (!this.pushHomeShown) {
                    initGlobalEnvironment();
                }
            } else {
                return;
            }
        }
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onStop() before super " + this);
        }
        super.onStop();
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onStop()");
        }
        // If the swipe introduction is still up when the activity stops, the main view replaces it
        // now. pendingRestore makes restoreMainView set only the layout, and onResume fills the
        // content later. Missing permissions cause an early return that skips the cleanup below.
        if (this.introShowing && !isFinishing() && !NetCommonUtils.isCheckingPermissions(this)) {
            if (!APIUtils.hasMarshMallow() || PermissionUtils.hasObligatoryPermissions(this)) {
                if (!this.uiBusy) {
                    StatisticsHelper.onEvent(getApplicationContext(), "015901");
                    this.pendingRestore = true;
                    restoreMainView(null);
                }
            } else {
                return;
            }
        }
        if (this.homeLoader != null) {
            this.homeLoader.unregisterDownloadReceiver();
            this.homeLoader = null;
        }
        NgWebViewUtils.accumulateSavingBytes(getApplicationContext());
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity onDestroy() " + this);
        }
        // Callbacks, dialogs and receivers are released first. A WebView kernel waiting for a
        // restart triggers the app restart here.
        NetCommonUtils.releaseCallback();
        NetCommonUtils.releaseDialog();
        PermissionUtils.releaseCallback(this);
        unregisterPackageReceiver();
        unregisterSimCardReceiver();
        PassSapiHelper.unregisterOnSapiSilentShareListener();
        AppInitializer.getInstance().unregisterNovelCardReceiver();
        if (PluginState.WAITING_FOR_RESTART == WebViewKernelManager.getInstance(this).getPluginState()) {
            AppRestarter.restart(this);
        }
        UpdateDownloadManager.getInstance(getApplicationContext()).release();
        DownloadStateManager.getInstance().unregister("MainActivity");
        ReaderManager.getInstance(getApplicationContext()).finishAndClearAll();
        PluginCacheManager.getInstance(getApplicationContext()).release();
        if (PluginInvoker.supportMultiProcess() && PluginProcessManager.getInstance(getApplicationContext()).isMegappBound()) {
            PluginProcessManager.getInstance(getApplicationContext()).unbindMegappService();
        }
        // After these fields are set to null, posts and any pending exit refresh become no-ops for
        // the rest of this instance's life.
        this.mHandler = null;
        this.skipClickListener = null;
        this.exitRunnable = null;
        WebappContainerManager.getInstance().release();
        LightAppInfo.clear();
        // A second restart trigger, driven by the OEM setting or the WebKit factory, runs before
        // the singleton cleanup below.
        if (OemConfig.getInstance(this).isQuitKillProcess() || WebKitFactory.isNeedKillProcess()) {
            AppRestarter.restart(this);
        }
        NewTipsManager.release();
        release();
        LoadingViewUtils.release();
        super.onDestroy();
        // After super.onDestroy, bitmap entries that match the feed prefetch predicate are removed
        // from the image pipeline's memory cache.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().getBitmapMemoryCache().removeAll(FeedDataManager.buildPrefetchUrlPredicate());
        ReactInstanceRegistry.getInstance(AppContextHolder.getAppContext()).destroyAll();
        RNDelegateManager.getInstance().clearDelegates();
        BrowserPosManager.getInstance().saveCacheToPrefs();
        // The MainContext is released last of the view-related objects, after the React Native
        // instances and delegates are cleared.
        if (this.mainContext != null) {
            this.mainContext.release();
        }
        unregisterSocialShareListener();
        WidgetUpdateManager.release();
        IncognitoStateUtil.unregister();
    }

    /**
     * Releases the process-wide managers used by the main screen, one call each, except
     * ImSdkManager, which is released twice.
     */
    private void release() {
        WalletLotteryManager.releaseInstance();
        WalletManager.releaseInstance();
        WindowCacheManager.releaseInstance();
        WifiPluginManager.release();
        NoTraceManager.release();
        SearchBoxDownloadControl.release();
        BaiduMsgControl.release();
        HeaderNewsManager.release();
        WalletStateManager.release();
        PrivilegeNewsManager.release();
        FeedbackNewsObservable.release();
        PersonalTipManager.release();
        PluginReadManager.release();
        OrderNewsObservable.release();
        RobotNewsObservable.release();
        MyPointStateManager.release();
        SubscribeObservable.release(getApplicationContext());
        SafeUrlManager.release();
        BoxAccountManagerFactory.release();
        PortraitUploader.releaseInstance();
        ImSdkManager.release();
        HomeOperationManager.releaseInstance();
        SkinDataManager.releaseInstance();
        SkinCenterDataManager.releaseInstance();
        ApplySkinTaskManager.releaseInstance();
        AccountPluginManager.release();
        AccountUserInfoSync.release();
        FeedbackManager.releaseInstance();
        UpdateManager.getInstance(this).release();
        SocialShare.clean();
        StarNewTipsManager.release();
        ImSdkManager.release();
        HistoryBlackListManager.release();
        PersonalItemObservable.release();
        PersonalItemInfoManager.release();
        ReliabilityStatsManager.destroy();
        DisplayReporterManager.destroy();
        PerformanceStatsManager.destroy();
        // The stats collector is released only when statistics are enabled.
        if (StatsCollector.statsEnabled) {
            StatsCollector.getInstance().release();
        }
        MiniPlayerView.getInstance().release();
        VideoPlayConfig.release();
        NgWebViewCacheManager.releaseInstance();
        BubbleTipManager.getInstance().release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private boolean isCardMaddIntent(Intent intent) {
        // Any other action returns false with no side effect. For CARD_MADD, cardMaddFlag is set,
        // and the two extras are read only for logging.
        if (!TextUtils.equals(intent.getAction(), "com.baidu.searchbox.intent.action.CARD_MADD")) {
            return false;
        }
        String cardMadd = intent.getStringExtra("cardMadd");
        String launcherFrom = intent.getStringExtra("launcher_from");
        if (DEBUG) {
            Log.i("MainActivity", "cardMadd: " + cardMadd);
            Log.i("MainActivity", "launcher_from: " + launcherFrom);
        }
        this.cardMaddFlag = true;
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Intents that ActivityGuard marks invalid are ignored completely, including the call to
        // super.onNewIntent.
        if (!ActivityGuard.isInvalidIntent(intent)) {
            // handleMovieIntent returns the same intent object, so the rest of this method works
            // on the caller's intent.
            Intent handledIntent = handleMovieIntent(intent);
            handleTargetCommand(handledIntent);
            if (DEBUG) {
                Log.d("MainActivity", "MainActivity onNewIntent=" + handledIntent);
            }
            handleForeignUrl(handledIntent);
            startNovelReaderIfNeeded();
            super.onNewIntent(handledIntent);
            // 1048576 is FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY. Such intents return before
            // setIntent, so the stored intent is neither replaced nor routed again.
            if ((handledIntent.getFlags() & 1048576) == 1048576) {
                if (DEBUG) {
                    Log.d("MainActivity", "intent.getFlags() = " + handledIntent.getFlags());
                    return;
                }
                return;
            }
            setIntent(handledIntent);
            handlePushHomeData(handledIntent);
            // A CARD_MADD intent only records launch statistics. While an introduction is showing
            // no routing happens. Otherwise a MAIN intent returns true from startTargetView and
            // loses its new-window extra, and any other intent is routed and then checked for a
            // reader launch.
            if (isCardMaddIntent(handledIntent)) {
                if (DEBUG) {
                    Log.d("MainActivity", "onHandleAddCardsFromWise");
                }
                addLaunchStatistic(handledIntent);
            } else if (!this.introShowing) {
                if (startTargetView(handledIntent)) {
                    handledIntent.removeExtra("EXTRA_URL_NEW_WINDOW");
                } else {
                    startReader(handledIntent);
                    addLaunchStatistic(handledIntent);
                }
            }
        }
    }

    private void startReader(Intent intent) {
        // Opens a novel only for VIEW_WITH_GID with a non-empty gid; fromaction may be null.
        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.action.VIEW_WITH_GID")) {
            String gid = intent.getStringExtra("book_gid");
            String fromAction = intent.getStringExtra("fromaction");
            if (!TextUtils.isEmpty(gid)) {
                NovelBookShelfManager.getInstance(getApplicationContext()).openNovelByGid(gid, fromAction);
            }
        }
    }

    public boolean startTargetView(Intent intent) {
        if (DEBUG) {
            Log.i("MainActivity", "MainActivity startTargetView");
        }
        // MAIN launches only record statistics and return true. Every other intent is first
        // rewritten if it is a web search, then routed, and false is returned.
        if ("android.intent.action.MAIN".equals(intent.getAction())) {
            addLaunchStatistic(intent);
            return true;
        }
        handleWebSearchIntent(intent);
        handleTargetView(intent);
        return false;
    }

    public void handleTargetView(Intent intent) {
        String action = intent.getAction();
        // HOME_TAB switches to the home tab, honouring the goTop extra, and returns. Every other
        // action reaches the app-search check and then the target-view switch.
        if (intent != null && "com.baidu.searchbox.action.HOME_TAB".equals(action)) {
            prepareHomeTab();
            switchToHomeTab(intent.getBooleanExtra("goTop", false));
        } else {
            if ("com.baidu.searchbox.action.APPSEARCH_MAIN".equals(action) || "com.baidu.searchbox.action.APPSEARCH".equals(action) || "com.baidu.searchbox.action.APPSEARCH_OTHER".equals(action)) {
                if (DEBUG) {
                    Log.v("MainActivity", " intent [" + intent + "] => AppSearchLite");
                }
                // Search type 1 is APPSEARCH_MAIN, 2 is APPSEARCH and 3 is APPSEARCH_OTHER. The
                // type is sent with the statistics event, and the app is launched directly when
                // installed or through the target activator otherwise. The target-view switch
                // below still runs afterwards.
                int searchType = 1;
                if ("com.baidu.searchbox.action.APPSEARCH".equals(action)) {
                    searchType = 2;
                } else if ("com.baidu.searchbox.action.APPSEARCH_OTHER".equals(action)) {
                    searchType = 3;
                }
                if (AppSearchUtils.isAppSearchInstalled(this)) {
                    StatisticsHelper.onEvent(this, "016001", String.valueOf(searchType));
                    AppSearchUtils.launchAppSearch(this, true);
                } else {
                    StatisticsHelper.onEvent(this, "016002", String.valueOf(searchType));
                    TargetActivatorProxy.loadTargetAndRun(this, "com.baidu.appsearch", 286261248, null);
                }
            }
            TargetView targetView = Utility.getTargetView(intent);
            switch (targetView) {
                case BROWSER:
                case NEW_BROWSER:
                    // Browser targets are handled by the MainContext when one exists. The
                    // notification statistic is recorded either way.
                    if (this.mainContext != null) {
                        this.mainContext.setVoiceViewScrolledUp();
                        this.mainContext.handleIntentForBrowser(intent);
                    }
                    if (intent.getBooleanExtra("launch from notification", false)) {
                        StatisticsHelper.onEvent(this, "012307");
                    }
                    return;
                case NEWSDETAIL:
                    if (this.mainContext != null) {
                        this.mainContext.switchToNewsDetail(intent);
                        return;
                    }
                    return;
                case SEARCH:
                    if (this.mainContext != null) {
                        this.mainContext.setVoiceViewScrolledUp();
                        return;
                    }
                    return;
                case PLUGIN:
                    if (this.mainContext != null) {
                        this.mainContext.handleIntentFromPluginUnit(intent);
                        return;
                    }
                    return;
                case SEARCHFRAME:
                    if (this.mainContext != null) {
                        this.mainContext.switchToSearchFrame(intent);
                        return;
                    }
                    return;
                case TAB:
                    if (this.mainContext != null) {
                        String url = intent.getStringExtra("extra_target_tab");
                        String defaultUrl = intent.getStringExtra("backup");
                        // Posted through the handler, so the tab opens after the current intent
                        // handling finishes. It does nothing once the handler has been cleared to
                        // null.
                        post(new UrlOrTabRunnable(this, defaultUrl, url));
                    }
                    if (intent != null && intent.getBooleanExtra("notification_src", false)) {
                        StatisticsHelper.onEvent(this, "012306");
                    }
                    return;
                case WALLET:
                    prepareHomeTab();
                    // For wallet targets, the view returns to home first when asked and not
                    // already there. The interceptor gets the first chance at the intent, and
                    // WalletCommandHandler handles it only when the interceptor declines.
                    if (intent.getBooleanExtra("key_switch_to_home", false) && this.mainContext != null && !this.mainContext.isHome()) {
                        this.mainContext.switchToHome(false);
                    }
                    if (!WalletIntentInterceptor.intercept(this, intent)) {
                        WalletCommandHandler.handleIntent(this, intent);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void switchToTabByTag(String action) {
        if (this.mainContext != null) {
            // "Feed" and "HomeTab" both go to the home tab, with goTop read from the current
            // activity intent rather than from any argument. Other tags are passed on unchanged.
            if (TextUtils.equals(action, "Feed") || TextUtils.equals(action, "HomeTab")) {
                this.mainContext.switchToHomeTab(false, getIntent().getBooleanExtra("goTop", false));
                return;
            }
            this.mainContext.switchToTabByTag(action);
        }
    }

    public boolean hasTab(String tag) {
        if (this.mainContext != null) {
            // The cast holds for contexts created by ensureMainContext, since that method only
            // builds HomeFragmentSwitcher.
            return ((HomeFragmentSwitcher) this.mainContext).hasTab(tag);
        }
        return false;
    }

    public boolean isHomeShowing() {
        if (this.mainContext == null || !this.mainContext.isHome()) {
            return false;
        }
        return true;
    }

    private void startNovelReaderIfNeeded() {
        // Takes effect only in debug builds and only for the NOVEL action; the reader gets the raw
        // book JSON extra.
        if (DEBUG && TextUtils.equals(getIntent().getAction(), "com.baidu.searchbox.intent.action.NOVEL")) {
            ReaderManager.getInstance(getApplicationContext()).startReader(getIntent().getStringExtra("book_json_info"));
        }
    }

    private void handleWebSearchIntent(Intent intent) {
        String query;
        String action = intent.getAction();
        // WEB_SEARCH and SEARCH are rewritten in place. The query extra is removed first, then the
        // fixed and trimmed query becomes VIEW with that URL when it is one, or becomes the app's
        // SEARCH action with the query, or "" for an empty query, stored as key_value and tagged
        // with its source.
        if (TextUtils.equals("android.intent.action.WEB_SEARCH", action) || TextUtils.equals("android.intent.action.SEARCH", action)) {
            String rawQuery = intent.getStringExtra("query");
            if (DEBUG) {
                Log.e("MainActivity", "ACTION_WEB_SEARCH QUERY: " + rawQuery);
            }
            intent.removeExtra("query");
            String url = Utility.fixUrl(rawQuery).trim();
            if (Utility.isUrl(url)) {
                intent.setAction("com.baidu.searchbox.action.VIEW");
                intent.setData(Uri.parse(url));
                return;
            }
            if (TextUtils.isEmpty(rawQuery)) {
                query = "";
            } else {
                query = rawQuery;
            }
            intent.setAction("com.baidu.searchbox.action.SEARCH");
            intent.removeExtra("SEARCH_TYPE_NAME");
            intent.putExtra("key_value", query);
            intent.putExtra("search_source", "api_websearch_txt");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.mainContext != null) {
            // The MainContext sees results before the base class; without a context only the base
            // class handles them.
            this.mainContext.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    public void prepareHomeTab() {
    }

    public void switchToHomeTab(boolean goTop) {
        if (this.mainContext != null) {
            this.mainContext.switchToHomeTab(false, goTop);
        }
    }

    // Reads the stored launch state; 5 when none is stored, 4 when it belongs to another app version.
    private int readLaunchState() {
        int state = 5;
        try {
            String stateStr = DefaultPrefs.getInstance().getString("KEY_LAUNCH_STATE", null);
            if (!TextUtils.isEmpty(stateStr)) {
                JSONObject object = new JSONObject(stateStr);
                int oldStateCode = object.getInt("versioncode");
                JSONObject data = object.getJSONObject("data");
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Trace: with stored versioncode 100 and an installed version code 101 the result
                // is 4; when they match, the stored data.state is returned. A missing key or
                // malformed JSON throws, which leaves the default 5.
                state = info.versionCode == oldStateCode && data != null ? data.getInt("state") : 4;
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return state;
    }

    private void saveLaunchState(int state) {
        // Saves {"data":{"state":n},"versioncode":v} under KEY_LAUNCH_STATE, the same format
        // readLaunchState parses. On failure it prints the stack trace and leaves the earlier
        // value in place.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            JSONObject obj = new JSONObject();
            obj.put("state", state);
            JSONObject saveObj = new JSONObject();
            saveObj.put("data", obj);
            saveObj.put("versioncode", pInfo.versionCode);
            DefaultPrefs.getInstance().putString("KEY_LAUNCH_STATE", saveObj.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsChecked(Bundle savedInstanceState) {
        // The view is built only when the permissions are held, or not needed before Marshmallow,
        // and home has not been initialised yet. If state was already saved, pendingRestore makes
        // restoreMainView set only the layout and leave the content to onResume.
        if ((!APIUtils.hasMarshMallow() || PermissionUtils.hasObligatoryPermissions(this)) && (this.mainContext == null || !this.mainContext.isHomeInit())) {
            if (this.mStateSaved) {
                this.pendingRestore = true;
            }
            restoreMainView(savedInstanceState);
        }
    }

    private FloppyPageView.OnFloppyClickListener createFloppyListener() {
        return new FloppyPageListener(this);
    }

    private void addFloppyView() {
        // Adds the floppy view full size and centred (gravity 17) over the content root, but only
        // when both the root and floppyView exist.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        if (root != null && this.floppyView != null) {
            this.floppyView.setOnFloppyClickListener(createFloppyListener());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 17);
            root.addView(this.floppyView, params);
        }
    }

    public void post(Runnable r) {
        // Does nothing after onDestroy has cleared the handler to null.
        if (this.mHandler != null) {
            this.mHandler.post(r);
        }
    }

    public void postDelayed2(Runnable r, long delayMillis) {
        // Same null guard as post; PackageChangeReceiver and the config warning use it for delayed
        // work.
        if (this.mHandler != null) {
            this.mHandler.postDelayed(r, delayMillis);
        }
    }

    private void addLaunchStatistic(Intent adIntent) {
        // Launch-origin statistics are recorded on a background runner, not the UI thread.
        BackgroundTaskRunner.run(new LaunchOriginRunnable(this, adIntent), "add-launch-statistic");
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package broadcasts carry package: data URIs, and a filter without this scheme would not
        // match them.
        filter.addDataScheme("package");
        this.packageChangeReceiver = new PackageChangeReceiver();
        getApplicationContext().registerReceiver(this.packageChangeReceiver, filter);
    }

    private void unregisterPackageReceiver() {
        if (this.packageChangeReceiver != null) {
            getApplicationContext().unregisterReceiver(this.packageChangeReceiver);
            this.packageChangeReceiver = null;
            if (DEBUG) {
                Log.d("MainActivity", "unRegisterPackageChangedReciever()");
            }
        }
    }

    public void switchToSearchFrame(Intent intent) {
        // FeedSearchAnimator may take the intent and continue later through LaunchIntentCallback.
        // When it declines, the search frame opens at once.
        if (!FeedSearchAnimator.consumeSearchIntent(intent, new LaunchIntentCallback(this, intent))) {
            dispatchSearchFrame(intent);
        }
    }

    public void handleIntentForBrowser(Intent intent) {
        if (this.mainContext != null) {
            this.mainContext.handleIntentForBrowser(intent);
        }
    }

    @Override
    public MainContext getMainContext() {
        // Never returns null, because the context is created on first use.
        if (this.mainContext == null) {
            ensureMainContext();
        }
        return this.mainContext;
    }

    public void initGlobalEnvironment() {
        // Launch state 3 adds the floppy view once, when none exists and no introduction is
        // showing. Saving 2 afterwards stops it from appearing on later launches.
        if (this.floppyView == null && readLaunchState() == 3 && !this.introShowing) {
            addFloppyView();
            saveLaunchState(2);
        }
        // The body runs once per activity. Later calls only consume showFeedOnHome, which onPause
        // may trigger on every pause.
        if (!this.globalInitDone) {
            if (DEBUG) {
                Log.i("MainActivity", "intial ui ready, start init global enviroment");
            }
            WebViewKernelManager.preloadKernel();
            if (this.homeLoader == null) {
                this.homeLoader = new DownloadNotifier(this);
                this.homeLoader.registerDownloadReceiver();
            }
            ShortcutHelper.showIfNeeded(this, false);
            LaunchInitializer mgr = LaunchInitializer.getInstance(this);
            Context context = getApplicationContext();
            WebViewKernelManager wvkm = WebViewKernelManager.getInstance(context);
            DownloadStateManager.getInstance().register("MainActivity");
            AppInitializer.getInstance().registerNovelCardReceiver();
            PassSapiHelper.initSapiComponent(context);
            mgr.init();
            // Both A/B switches default to off. The DNS logging switch picks between a
            // HttpDnsNetStat recorder and none.
            boolean httpdnsNewEenble = AbTestManager.getInstance().getSwitch("HTTP_DNS_NEW_ENABLE", false);
            boolean httpdnsNewLog = AbTestManager.getInstance().getSwitch("HTTP_DNS_NEW_LOG", false);
            HttpManager.getDefault(getApplicationContext()).setHttpDnsEnable(httpdnsNewEenble);
            if (httpdnsNewLog) {
                HttpManager.getDefault(context).setNetworkInfoRecord(new HttpDnsNetStat());
            } else {
                HttpManager.getDefault(context).setNetworkInfoRecord(null);
            }
            initDeferredComponents();
            Utility.setScreenDensity(this);
            Intent intent = getIntent();
            // The first-in-zeus extra is removed once handled, so the toast check runs once for
            // this intent, and only when the kernel is available.
            if (intent != null && intent.getBooleanExtra("first_in_zeus", false) && wvkm.isAvailable()) {
                intent.removeExtra("first_in_zeus");
                if (!WebViewKernelManager.getInstance(getApplicationContext()).hasShownFirstTip()) {
                    ToastBuilder.makeText(getApplicationContext(), R.string.tip_first_in_zeus).show();
                }
            }
            // Builds that are not release builds and that have a config file schedule the warning
            // banner 800 ms later through the handler.
            if (!AppConfig.isReleaseBuild() && (AppConfig.getConfigFile() != null || AppConfig.getDebugConfigFile() != null)) {
                postDelayed2(new ConfigFileWarningTask(this), 800);
            }
            this.globalInitDone = true;
            ScreenshotShareManager.launchTime = System.currentTimeMillis();
            registerSocialShareListener();
            ProtectUtils.initFirstProtectTime();
            IncognitoStateUtil.register();
            ErrorReporter.init();
            // The push-feed flag is consumed here and in the else branch, so it takes effect at
            // most once per verified push intent.
            if (this.showFeedOnHome) {
                RxBus.unregisterAsync(new OptionsHolder());
                this.showFeedOnHome = false;
            }
            SimcardBindManager.getInstance().prefetchImageIfNeeded();
        } else if (this.showFeedOnHome) {
            RxBus.unregisterAsync(new OptionsHolder());
            this.showFeedOnHome = false;
        }
    }

    private void registerSocialShareListener() {
        // Subscribes sticky on the main thread and starts screenshot watching.
        // unregisterSocialShareListener in onDestroy undoes both.
        RxBus.subscribeStickyMain(ScreenshotShareManager.SUBSCRIBER, com.baidu.searchbox.socialshare.ShareEvent.Payload.class, new ScreenshotShareCallback(this));
        ScreenshotShareManager.startWatching(this);
    }

    private void unregisterSocialShareListener() {
        ScreenshotShareManager.stopWatching(this);
        RxBus.unregister(ScreenshotShareManager.SUBSCRIBER);
    }

    void showConfigFileWarning() {
        // Adds the banner only once: an existing view with the warning id stops a second
        // inflation. Release, weekly and preview builds are excluded.
        if (!AppConfig.isReleaseBuild() && !Utility.isWeekly() && !Utility.isPreview() && (AppConfig.getConfigFile() != null || AppConfig.getDebugConfigFile() != null)) {
            ConfigFileView configView = (ConfigFileView) findViewById(R.id.main_configfile_warning);
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            if (configView == null && root != null) {
                ConfigFileView view = (ConfigFileView) LayoutInflater.from(this).inflate(R.layout.main_configfile_warning, root, false);
                root.addView(view);
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.searchbox_show));
            }
        }
    }

    private void sendDownloadNotification() {
        Intent intent = new Intent("com.baidu.searchbox.download.STATRT_NOTIFICATION");
        // Setting the package keeps the broadcast within this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.mainContext != null) {
            this.mainContext.onWindowFocusChanged(hasFocus);
        }
    }

    private Intent handleMovieIntent(Intent intent) {
        if (DEBUG) {
            Log.d("MainActivity", "Browser#handleMovieIntent,  intent = " + intent);
        }
        // The HOME action sent to the ".HotFilms" component starts VideoHomeActivity with a fixed
        // start URL. The intent itself is returned unchanged.
        if (!(intent == null || !TextUtils.equals("com.baidu.searchbox.action.HOME", intent.getAction()) || !TextUtils.equals(intent.getComponent().getShortClassName(), ".HotFilms"))) {
            Intent videoIntent = new Intent(this, VideoHomeActivity.class);
            videoIntent.putExtra("bdsb_light_start_url", "https://sv.example?entry=box_nav");
            Utility.startActivitySafely(this, videoIntent);
        }
        return intent;
    }

    private void handleTargetCommand(Intent intent) {
        if (intent != null && intent.hasExtra("targetCommand")) {
            String extra = intent.getStringExtra("targetCommand");
            // A non-empty targetCommand extra is logged before it is invoked, and the extra itself
            // stays on the intent.
            if (!TextUtils.isEmpty(extra)) {
                ComponentEntryLogger.log("MainActivity", extra);
                Utility.invokeCommand(this, extra);
            }
        }
    }

    public static void launchTab(Context context, String url) {
        // Opens MainActivity with the HOME action and the target tab URL in extra_target_tab, the
        // same extra read by the TAB case of handleTargetView.
        Intent intent = new Intent("com.baidu.searchbox.action.HOME");
        intent.setClass(context, MainActivity.class);
        intent.putExtra("extra_target_tab", url);
        Utility.startActivitySafely(context, intent);
    }

    public static void launchTabWithAnimation(Context context, String url) {
        launchTab(context, url);
        // Set after the launch so that BaseActivity applies these animations to the next
        // transition.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that PermissionUtils does not handle go to the MainContext and then the base
        // class. Handled results send a local broadcast when fine location is granted,
        // checkSelfPermission returning 0.
        if (!PermissionUtils.handleRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            if (this.mainContext != null) {
                this.mainContext.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.baidu.searchbox.action.LOCATION_PERMISSION_GRANTED"));
        }
    }

    private void registerVideoDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.download.VIDEO_CONTINUE");
        registerReceiver(this.mVideoContinueReceiver, intentFilter);
    }

    private void unregisterVideoDownloadReceiver() {
        unregisterReceiver(this.mVideoContinueReceiver);
    }

    private void registerAppDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.download.APP_COMPLETE");
        filter.addDataScheme("downloadid");
        registerReceiver(this.mAppCompleteReceiver, filter);
    }

    private void unregisterAppDownloadReceiver() {
        unregisterReceiver(this.mAppCompleteReceiver);
    }

    private void handlePushHomeData(Intent intent) {
        // Push data is used only when it is present and its token passes TokenVerifier. It marks
        // pushHomeShown, which stops onPause from running global setup, and can also set
        // showFeedOnHome.
        Serializable pushData = intent.getSerializableExtra("com.baidu.searchbox.ACTION_PUSH_HOME_DATA");
        String pushToken = intent.getStringExtra("com.baidu.searchbox.ACTION_PUSH_HOME_TOKEN");
        if (pushData != null && TokenVerifier.getInstance().verify(pushToken)) {
            this.pushHomeShown = true;
            PushGuideUtils.handlePushData(pushData);
            if (intent.getBooleanExtra("com.baidu.searchbox.ACTION_PUSH_HOME_IS_FEED", false)) {
                this.showFeedOnHome = true;
            }
        }
    }

    void dispatchSearchFrame(Intent intent) {
        // The boot timer is started even when there is no MainContext yet.
        BootTimeTracker.getInstance().markStart();
        if (this.mainContext != null) {
            this.mainContext.switchToSearchFrame(intent);
        }
    }

    public void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is informed first, and normal dispatch always continues whatever it does.
        if (this.touchListener != null) {
            this.touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isDeferredInitDone() {
        return this.deferredInitDone;
    }
}
