/*
 * Runs the application's start-up and shutdown work and keeps process-wide handles in static
 * fields. The constructor publishes the Application, the instance and the package name. onCreate
 * then runs a fixed sequence: skin setup and class preloading in the main process, executor and
 * plugin setup in every process, then main-process module setup, utilities, and several background
 * tasks, with SpeedStats marks between stages. Static getters, the helper task classes and
 * onTerminate read these fields, so onCreate must run before they are used. Most methods first ask
 * the static $ic interceptor; a non-null answer skips the method's body, and getters return the
 * intercepted value instead.
 */
package com.baidu.searchbox;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountRuntime;
import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.android.app.account.impl.BoxLoginContext;
import com.baidu.android.app.account.impl.WebKitAbilityImpl;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastCompatUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.android.readersdk.statistic.StatisticManager;
import com.baidu.browser.BrowserComponentHolder;
import com.baidu.disasterrecovery.ActivityTraceCallback;
import com.baidu.performance.MonitorService;
import com.baidu.performance.SpeedStats;
import com.baidu.performance.UiResourceUtil;
import com.baidu.searchbox.ab.SchemeRuntime;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.aps.invoker.process.PluginProcessManager;
import com.baidu.searchbox.barcode.resource.SoundManager;
import com.baidu.searchbox.browser.SailorKernelBridge;
import com.baidu.searchbox.common.executor.ExecutorHolder;
import com.baidu.searchbox.common.strings.TypeProviderRegistry;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.developer.DevelopInfoProvider;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.discovery.novel.NovelCardReceiver;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.home.feed.HomeFeedContext;
import com.baidu.searchbox.lockscreen.LockScreenContextImpl;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.ng.browser.config.SailorConfigHolder;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.reactnative.RNContext;
import com.baidu.searchbox.safeurl.DefaultSafeUrlActions;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.schemedispatch.DefaultTypeProvider;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeProvider;
import com.baidu.searchbox.skin.SkinLoadSpeedMonitor;
import com.baidu.searchbox.skin.SkinLoadTracker;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.timing.DarkModeTimer;
import com.baidu.searchbox.stats.SoUtilsInjector;
import com.baidu.searchbox.stats.UbcEventInjector;
import com.baidu.searchbox.story.ChapterLoader;
import com.baidu.searchbox.story.NovelStatisticListener;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.tools.ToolsBootstrap;
import com.baidu.searchbox.tools.ToolsLauncher;
import com.baidu.searchbox.tools.develop.DebugRegistry;
import com.baidu.searchbox.util.BackgroundTasks;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.UtilContextHolder;
import com.baidu.searchbox.util.UtilContextImpl;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.process.MainProcessInitializer;
import com.baidu.searchbox.video.VideoPlayerContext;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.widget.ClockWidgetProvider;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;
import com.baidu.ubc.UbcContextImpl;
import com.baidu.webkit.sdk.WebViewFactory;
import com.facebook.react.RNRuntime;

import java.io.File;

/**
 * Holds one live instance per process, reachable through getInstance. Receivers registered here
 * are bound to the Application and unregistered through matching methods.
 */
public class AppInitializer extends AppContextHolder {
    /**
     * Null unless assigned elsewhere; while null, every guarded method runs its own body.
     */
    public static Interceptable $ic;
    /**
     * Filled by the first constructor call and kept unless it is still null when onCreate ends.
     * isWeekly, checkVirtualRuntime and getPackageName all compare against or return this value,
     * so it may be null before any instance exists.
     */
    public static String PACKAGE_NAME;

    /**
     * Debugging
     */
    public static boolean GLOBAL_DEBUG = false;
    public static boolean debugEnabled = false;

    /**
     * Final and copied from GLOBAL_DEBUG when the class is initialised, so later writes to
     * GLOBAL_DEBUG do not change it.
     */
    public static final boolean DEBUG = GLOBAL_DEBUG;
    public static boolean enabledFlag = true;
    public static int startupCounter = -1;
    /**
     * Starts true and is cleared only by onCreate in a non-main process, so it reads true before
     * onCreate has run.
     */
    public static boolean mainProcess = true;
    /**
     * Assigned at the start of onCreate; until then it is null, and the static getters and
     * battery-monitor methods have no context to work with.
     */
    public static Context sAppContext;
    /**
     * Created on first use by getMainHandler, not during start-up.
     */
    public static Handler sMainHandler;
    public static ToastBuilder toastHelper;
    public static Application application;
    /**
     * Overwritten by each constructor call, so it points at the most recently built initializer.
     */
    public static AppInitializer instance;

    /**
     * Released in onTerminate through Utility.closeSafely; it may still be null at that point.
     */
    public HistoryControl historyControl;

    /**
     * Set by registerHeartBeatReceiver and kept so onTerminate can unregister the same object.
     */
    public BroadcastReceiver heartBeatReceiver;
    /**
     * Only unregistered here; nothing in this class assigns it, so it stays null unless set from
     * outside.
     */
    public BroadcastReceiver secondaryReceiver;

    public BroadcastReceiver clockReceiver;
    
    public NovelCardReceiver novelCardReceiver;

    // Entry points for the helper task classes of this initializer.
    public static void callRegisterHeartBeatReceiver(AppInitializer initializer) {
        // Static bridge so task classes holding only a reference can reach this private method.
        initializer.registerHeartBeatReceiver();
    }

    public static void callRunBackgroundTask(AppInitializer initializer) {
        initializer.runBackgroundTask();
    }

    /**
     * Stores the Application statically before anything else runs, because the static getters and
     * onCreate read it. PACKAGE_NAME is set only if null, so the first constructed instance
     * decides it.
     */
    public AppInitializer(Application application) {
        super(application);
        AppInitializer.application = application;
        instance = this;

        if(PACKAGE_NAME == null){
            PACKAGE_NAME = application.getPackageName();
        }
    }

    /**
     * The order matters: isDaily and isWeekly depend on PACKAGE_NAME from the constructor, plugins
     * are set up before MainProcessInitializer and initModules, and Fresco is initialised only in
     * the main process, which onLowMemory relies on.
     */
    public void onCreate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33538, this) == null) {
            SpeedStats.getInstance().recordAttachBase();

            sAppContext = application.getApplicationContext();

            // The process decision comes from SearchboxApplication; the local mainProcess field is
            // then synced so isMainProcess and onLowMemory agree with it.
            if(SearchboxApplication.isMainProcess()) {
                SpeedStats.getInstance().recordSkinInitStart();
                // The tracker is installed before SkinManager.init so that the init call runs with
                // the speed monitor already in place, between the skin start and end marks.
                SkinLoadTracker.setCurrent(new SkinLoadSpeedMonitor());
                SkinManager.getInstance().init(getAppContext());
                SpeedStats.getInstance().recordSkinInitEnd();

                // Only queues a task, and only on some core counts (see shouldPreloadClasses), so
                // it does not block onCreate.
                preloadClasses();
                UiResourceUtil.preloadUIResources();
            } else {
                mainProcess = false;
            }

            // These two steps run in every process; initExecutorUtils only submits a task and
            // returns at once.
            initExecutorUtils();
            initPlugins();

            if(SearchboxApplication.isMainProcess()) {
                SpeedStats.getInstance().recordAppOnCreate();

                new MainProcessInitializer(application).init();

                initModules();
                initUtilities();

                DebugLogSetup.setupDebugLogging();

                // The async start and end marks bracket the submission of the so-loading, receiver
                // and anti-hijack tasks plus BrowserInitializer.init. The queued tasks may still
                // be running when the end mark is recorded.
                SpeedStats.getInstance().recordAsyncTaskStart();
                // Load SoLibraries
                loadSoLibraries();

                // Does nothing unless the package name is the exact main package and the check
                // flag is not yet set.
                checkVirtualRuntime();
                
                registerStartupReceiver();

                // Init Anti-Hijack
                initAntiHijack();
                BrowserInitializer.getInstance(sAppContext).init();
                SpeedStats.getInstance().recordAsyncTaskEnd();

                // DEBUG is a final copy of GLOBAL_DEBUG, so these tool hooks run only in builds
                // where that flag starts true.
                if(DEBUG){
                    DebugPanelView.syncLockScreenReading(application);
                }

                if(DEBUG){
                    ToolsBootstrap.init(application);
                }
                if(DEBUG){
                    ToolsLauncher.init(getApplicationContext());
                }
                SpeedStats.getInstance().recordLaunch();

                // Pending ToastCompatUtils work is flushed only after launch is recorded.
                if(ToastCompatUtils.hasPending()){
                    ToastCompatUtils.flushPending();
                }

                // Covers the case where the constructor could not set the package name; it runs
                // after start-up so the earlier steps have already used the old value.
                if(PACKAGE_NAME == null){
                    PACKAGE_NAME = application.getPackageName();
                }
            }
        }
    }

    /**
     * Runs in every process. AppConfig receives the daily, weekly and debug flags, which depend on
     * PACKAGE_NAME. PluginManager is told whether this is the main process, and multi-process
     * debug is turned off whatever GLOBAL_DEBUG says.
     */
    private void initPlugins() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33545, this) == null) {
            SpeedStats.getInstance().recordPreInit();
            AppConfig.init(sAppContext, isDaily(), isWeekly(), GLOBAL_DEBUG);
            WebViewFactory.initOnAppStart(sAppContext, true, false);

            PluginManager.init(sAppContext, SearchboxApplication.isMainProcess());
            // The callback holds this initializer, so night-mode changes from plugins can reach
            // its state.
            PluginManager.registerNightModeCallback(new NightModeCallback(this));
            if(GLOBAL_DEBUG) {
                PluginManager.setDebug(true);
            }
            PluginManager.setMultiProcessDebug(false);

            // The context objects for utilities, accounts and lock screen are installed here so
            // they exist in every process, not only the main one.
            UtilContextHolder.setContext(new UtilContextImpl());

            //BoxAccount init
            BoxAccountRuntime.setLoginContext(new BoxLoginContext());
            BoxAccountRuntime.setWebKitAbility(new WebKitAbilityImpl());

            //LockScreen init
            LockScreenGlobals.setLockScreenContext(new LockScreenContextImpl());

            SpeedStats.getInstance().recordAllProcessInit();

            // The default type provider is registered last, after the all-process speed mark.
            TypeProviderRegistry.register(new DefaultTypeProvider());
        }
    }

    /**
     * Main-process only. UBC is initialised first, ahead of the injectors and contexts that
     * follow. Activity callbacks go to ActivityTracker in registration order: global lifecycle,
     * foreground updates, dark-mode timer, then the optional trace callback.
     */
    private void initModules() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33546, this) == null) {
            UBC.init(sAppContext, new UbcContextImpl(sAppContext));

            SafeUrlManager.setPluginClass(DefaultSafeUrlActions.class);

            ActivityTracker.registerCallback(GlobalActivityLifecycle.getInstance());
            ForegroundUpdateCallbacks foregroundUpdateCallbacks = new ForegroundUpdateCallbacks();
            ActivityTracker.registerCallback(foregroundUpdateCallbacks);
            ActivityTracker.registerCallback(new DarkModeTimer());

            // The trace callback is opt-in through a preference that defaults to false, so it is
            // off unless that key was written as true.
            if (DefaultPrefs.getInstance().getBoolean("activity_trace_enable", false)) {
                // 装备activityTracker
                ActivityTracker.registerCallback(new ActivityTraceCallback());
            }

            //set SoUtils
            SoUtilsInjector.inject();

            //set UbcEventBuilder
            UbcEventInjector.inject();

            SailorConfigHolder.setSailorConfig(new SailorKernelBridge());

            PassSapiHelper.registerShareListener(application);
            FeedState.setFeedContext(new HomeFeedContext());

            PlayerCoordinator.setListener(new VideoPlayerContext());

            DebugRegistry.setEnvironment(new DevelopInfoProvider());

            SchemeRuntime.setProvider(new UnitedSchemeProvider());

            // The browser provider receives this instance, so browser set-up can call back into
            // the initializer.
            BrowserComponentHolder.setProvider(new BrowserInitCallback(this));
            RNRuntime.initRNRuntime(new RNContext());

            initReader(sAppContext);

            // The trace file is deleted on every main-process start, whether or not tracing is
            // enabled; File.delete returns false when the file is absent, and that result is
            // ignored here.
            File file= new File(sAppContext.getFilesDir(), "activitytrace.txt");
            file.delete();
        }
    }

    /**
     * Main-process only. Fresco is initialised here, between the process-init and Fresco speed
     * marks, which is why onLowMemory checks mainProcess before touching its pipeline.
     */
    private void initUtilities() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33547, this) == null) {
            SpeedStats.getInstance().recordProcessInit();
            ResourceUtils3.init(sAppContext);
            com.facebook.drawee.backends.pipeline.Fresco.initialize(sAppContext);
            SpeedStats.getInstance().recordFrescoInit();
        }
    }

    /**
     * Static and driven by the given context. The callbacks receive the application context rather
     * than the passed one. The reader is told to show the report option on failed pages and not to
     * save novel directory data.
     */
    private static void initReader(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33531, null, context) == null) {
            ReaderManager readerManager = ReaderManager.getInstance(context);
            readerManager.init("/baidu/searchbox/Books");
            readerManager.setReaderManagerCallback(new ReaderManagerCallbackImpl(context.getApplicationContext()));
            readerManager.setDataServiceCallback(new ChapterLoader(context.getApplicationContext()));
            readerManager.setShowSendReportWithFailedPage(true);
            readerManager.setSaveNovelDirectoryData(false);

            StatisticManager.getInstance().setListener(new NovelStatisticListener(context.getApplicationContext()));
        }
    }

    /**
     * Like loadSoLibraries and registerStartupReceiver, this only hands a task to BackgroundTasks
     * under a name and returns before the task runs.
     */
    private void initAntiHijack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33548, this) == null) {
            BackgroundTasks.execute(new AntiHijackTask(this), "AntiHijackInit");
        }
    }

    private void loadSoLibraries() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33549, this) == null) {
            BackgroundTasks.execute(new SoLoadTask(this), "SoLoader.load");
        }
    }

    private void registerStartupReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33550, this) == null) {
            BackgroundTasks.execute(new RegisterReceiverTask(this), "registerReceiver");
        }
    }

    /**
     * Clears Fresco's memory caches only in the main process, because Fresco is initialised only
     * there.
     */
    public void onLowMemory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33539, this) == null) {
            if(mainProcess) {
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
            }
        }
    }

    /**
     * Undoes start-up registrations. Each unregister helper skips a null receiver, and
     * unregisterReceiver catches exceptions, so one failing receiver does not stop the later
     * steps. The novel card receiver is not handled here.
     */
    public void onTerminate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33540, this) == null) {
            BrowserInitializer.getInstance(application).onTerminate();
            unregisterHeartBeatReceiver();
            unregisterSecondaryReceiver();

            unregisterClockReceiver();

            Utility.closeSafely(historyControl);

            SoundManager.release();

            ReaderManager.getInstance(application).clearCallbacks();

            //release use process service.
            if (PluginInvoker.supportMultiProcess()) {
                PluginProcessManager.getInstance(sAppContext)
                    .unbindMegappService();
            }
        }
    }

    /**
     * Reads sAppContext, so it needs onCreate to have run. It does nothing unless the preference
     * key is true; the default is false. The intent is started through
     * Utility.startActivitySafely.
     */
    public static void startBatteryMonitor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33551, null) == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sAppContext);
            boolean switchService = sp.getBoolean("key_switch_battery_monitor_service", false);
            if (switchService) {
                Intent intent = new Intent("com.baidu.performance.monitor");
                Utility.startActivitySafely(getAppContext(), intent);
            }
        }
    }

    /**
     * Uses the same preference gate as startBatteryMonitor and stops MonitorService by an
     * explicit-class intent.
     */
    public static void stopBatteryMonitor(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33552, null) == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sAppContext);
            boolean switchService = sp.getBoolean("key_switch_battery_monitor_service", false);
            if (switchService) {
                Intent intent = new Intent(sAppContext, MonitorService.class);
                sAppContext.stopService(intent);
            }
        }
    }

    /**
     * Returns PACKAGE_NAME, which is null if no instance has been built. The debug log line is
     * only reached when DEBUG is true.
     */
    public static String getPackageName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33553, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (AppInitializer.DEBUG) {
            Log.d("SearchBox", "PACKAGE_NAME = " + PACKAGE_NAME);
        }
        return PACKAGE_NAME;
    }

    /**
     * Writes the static flag only when the value actually changes.
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(33530, null, debugEnabled) == null) {
            if(debugEnabled != AppInitializer.debugEnabled){

                AppInitializer.debugEnabled = debugEnabled;
            }
        }
    }

    /**
     * Returns the context captured in onCreate, so it is null before onCreate runs.
     */
    public static Context getAppContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33532, null);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return sAppContext;
    }
    
    public static Application getApplication() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33543, null);
            if (result != null) {
                return (Application) result.objValue;
            }
        }
        return application;
    }
    
    public static AppInitializer getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33544, null);
            if (result != null) {
                return (AppInitializer) result.objValue;
            }
        }
        return instance;
    }

    /**
     * Creates the handler on the main looper the first time it is called. The second null check
     * runs under the class lock, so two first callers racing past the outer check do not each
     * build a handler.
     */
    public static Handler getMainHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33534, null);
            if (result != null) {
                return (Handler) result.objValue;
            }
        }
        if (sMainHandler == null) {
            synchronized (AppInitializer.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Used for the tools launcher and the novel card receiver; the answer comes from the stored
     * Application, not from sAppContext.
     */
    private Context getApplicationContext(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33533, this);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return application.getApplicationContext();
    }


    private void unregisterSecondaryReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33554, this) == null) {
            if (secondaryReceiver != null) {
                unregisterReceiver(secondaryReceiver);
            }
        }
    }

    /**
     * Registers on the Application, so the receiver lives as long as the application context, not
     * as long as a single component.
     */
    private void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(33541, this, receiver, intentFilter) == null) {
            application.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Any exception, such as unregistering a receiver that was never registered, is printed and
     * swallowed so teardown can continue.
     */
    private void unregisterReceiver(BroadcastReceiver receiver){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33542, this, receiver) == null) {
            try{
                application.unregisterReceiver(receiver);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reached through callRegisterHeartBeatReceiver. The filter needs both the default category
     * and the heart-beat action, and the receiver is built with this instance.
     */
    private void registerHeartBeatReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33555, this) == null) {
            heartBeatReceiver = new HeartBeatReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            intentFilter.addAction("com.baidu.searchbox.action.HEART_BEAT");
            registerReceiver(heartBeatReceiver, intentFilter);
        }
    }

    private void unregisterHeartBeatReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33556, this) == null) {
            if (heartBeatReceiver != null){
                unregisterReceiver(heartBeatReceiver);
            }
        }
    }

    /**
     * Listens for date, time and time-zone changes. Calling it again replaces the field with a new
     * receiver.
     */
    public void registerClockReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33557, this) == null) {
            clockReceiver = new ClockWidgetProvider();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            registerReceiver(clockReceiver, intentFilter);
        }
    }

    public void unregisterClockReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33558, this) == null) {
            if (clockReceiver != null){
                unregisterReceiver(clockReceiver);
            }
        }
    }
    
    public void registerNovelCardReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33559, this) == null) {
            novelCardReceiver = new NovelCardReceiver(getApplicationContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
            registerReceiver(novelCardReceiver, intentFilter);
        }
    }
    
    /**
     * Nulls the field after unregistering, so a second call does nothing.
     */
    public void unregisterNovelCardReceiver(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33560, this) == null) {
            if (novelCardReceiver != null){
                unregisterReceiver(novelCardReceiver);
                novelCardReceiver = null;
            }
        }
    }
    
    /**
     * Returns the local flag, which stays true until onCreate finds a non-main process.
     */
    public static boolean isMainProcess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33536, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mainProcess;
    }

    /**
     * True only when the package name exactly equals the weekly package literal; a null package
     * name gives false.
     */
    public static boolean isWeekly() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33537, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals(getPackageName(), "com.baidu.searchbox.weekly");
    }

    /**
     * Returns false unless the interceptor answers.
     */
    public static boolean isDaily() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33535, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    /**
     * Decides from the core count alone; the SDK level is only logged. For example, 1 core gives
     * false because it is below 2. 4 cores passes both checks and gives true, 6 cores is in the
     * excluded set and gives false, and 8 cores gives true. If Runtime were null, the count stays
     * 0 and the result is false.
     */
    private boolean shouldPreloadClasses() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33561, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        int cpuCount = 0;
        Runtime runtime = Runtime.getRuntime();
        if (runtime != null) {
            cpuCount = runtime.availableProcessors();
        }

        if (DEBUG) {
            Log.d("SearchBox", "preLoadClassAsync core count: " + cpuCount + ", sdk int: " + Build.VERSION.SDK_INT);
        }

        if (cpuCount < 2) {
            return false;
        }

        // Devices with 3, 5 or 6 cores are skipped.
        if (cpuCount == 3 || cpuCount == 5 || cpuCount == 6) {
            return false;
        }

        if (DEBUG) {
            Log.d("SearchBox", "preLoadClassAsync start load classes");
        }
        return true;

    }

    /**
     * The preload task is queued only when shouldPreloadClasses approves, and onCreate calls this
     * only in the main process.
     */
    private void preloadClasses() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33562, this) == null) {
            if (shouldPreloadClasses()) {
                BackgroundTasks.execute(new PreloadClassTask(this), "preLoadClass");
            }
        }
    }

    /**
     * Runs in every process; only submits the executor set-up task and returns.
     */
    private void initExecutorUtils(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33563, this) == null) {
            BackgroundTasks.execute(new ExecutorInitTask(this), "initExecutorUtils");
        }
    }

    /**
     * BackgroundTask is submitted before warmUp and prestart run.
     */
    private void runBackgroundTask(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33564, this) == null) {
            // Reached through callRunBackgroundTask. The task is queued on ExecutorHolder's
            // executor before warmUp and prestart are called.
            ExecutorHolder.getExecutor().execute(new BackgroundTask());
            ExecutorHolder.warmUp();
            ExecutorHolder.prestart();
        }
    }

    /**
     * This method only reads the "virtual_runtime_checked" preference, which defaults to false.
     * The check task is queued on every start of the main package until that key holds true.
     */
    private void checkVirtualRuntime() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(33565, this) == null) {
            if (TextUtils.equals(getPackageName(), "com.baidu.searchbox")) {
                boolean checked = DefaultPrefs.getInstance().getBoolean("virtual_runtime_checked", false);
                if (!checked) {
                    BackgroundTasks.execute(new VirtualCheckTask(this), "vacheck");
                }
            }
        }
    }

}
