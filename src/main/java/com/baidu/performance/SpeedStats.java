/*
 * Measures app startup timing and reports it through a single process-wide instance. Startup code
 * calls the record* methods to stamp wall-clock milliseconds into public fields. recordLaunch,
 * onBaseActivityCreate and detectStartAppFrom classify the launch as install, upgrade or normal,
 * direct from the launcher or indirect, or a repeat entry into MainActivity. reportAndFinish is
 * the end point: for an active cycle whose splash end was stamped, it derives labels, a total
 * duration and a per-stage JSON breakdown, sends them as one UBC flow, then clears the per-cycle
 * fields. Callers should run setLaunchType and recordLaunch before the first onBaseActivityCreate,
 * and the per-cycle stamps between that call and reportAndFinish.
 */
package com.baidu.performance;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.FeatureFlags;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.SearchboxApplication;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.util.FeedStateListener;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedStats implements FeedStateListener {

    private static final String TAG = "SpeedStats";
    /**
     * This is public and not final, and it starts from the global debug flag. It gates print,
     * reportUbc's log dump and the stack traces in getDuration and buildAllTimesJson.
     */
    public static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * getDuration accepts a total only when it is strictly between this floor and WHOLE_TIME_MAX.
     * A total of exactly 50 or exactly 60000 ms is rejected, which leaves duration null and blocks
     * the report.
     */
    private static final long WHOLE_TIME_MIN = 50;
    private static final long WHOLE_TIME_MAX = 60000;
    /**
     * Each fill* check requires every checked stage to lie in the range 0 to 60000 ms inclusive.
     * One stage outside that range makes its fill method return false and discards the whole stage
     * breakdown.
     */
    private static final long PART_TIME_MAX = 60000;
    /**
     * This window is used by detectStartAppFrom. A MainActivity opened with ACTION_MAIN more than
     * 400 ms after launchTime is counted as not started from the launcher.
     */
    private static final long REUSE_MAX = 400;
    /**
     * This is the flow id passed to UBC.beginFlow in reportAndFinish.
     */
    private static final String UBC_ID = "127";
    /**
     * getDataSource returns this label when FeatureFlags.OEM_TYPE is 0. buildOptionJson only
     * builds a stage breakdown when the data source equals this literal.
     */
    private static final String START_FROM = "mainline";
    /**
     * The option JSON is stored under this key in reportAndFinish, and reportUbc reads it back
     * under the same key.
     */
    private static final String UBC_OPTION = "option";

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile SpeedStats sInstance;
    public String targetActivity;
    public String homeActivity;
    /**
     * setLaunchType sets 2 for a first install, 1 for a version upgrade and 0 otherwise.
     * computeLaunchState turns this value into launchState.
     */
    public int launchType = 0;
    /**
     * Stays -1 until computeLaunchState runs or a repeat MainActivity entry sets 6.
     * getLaunchStateName maps the values 0 to 6 to names. Any other value, including -1, yields
     * null, which suppresses the report.
     */
    public int launchState = -1;
    public boolean startedFromLauncher = false;
    /**
     * Once true, detectStartAppFrom no longer reclassifies startedFromLauncher. recordLaunch,
     * resetStartFromLauncher and detectStartAppFrom can each set it.
     */
    public volatile boolean hasDetectedStart = false;
    /**
     * appStartTime is copied from the application. launchTime is stamped at the end of
     * recordLaunch. Both are outside resetStats, so they persist for the life of the process.
     */
    public long appStartTime = -1;
    public long launchTime = -1;
    public long attachTime = -1;
    /**
     * These flags are set once and never cleared. baseActivityCreated turns detectStartAppFrom and
     * resetStartFromLauncher into no-ops. firstEnterMainActivity makes every later ACTION_MAIN
     * entry count as launchState 6.
     */
    public boolean appCreateRecorded = false;
    public boolean baseActivityCreated = false;
    public boolean firstEnterMainActivity = false;
    /**
     * This is the start point of getDuration for indirect and repeat launches. fillMainActivity
     * also uses it as a stage boundary.
     */
    public long mainActivityCreateTime = -1;
    public long beforeInitTime = -1;

    /**
     * Values -1, 0 and 1 select the plain, introduction and splash label families in
     * getSplashBannerType. setIntroType only stamps introStartTime for 0 and 1.
     */
    public int introType = -1;
    public long introStartTime = -1;
    public long introEndTime = -1;
    /**
     * getDataSource reads this flag when the build is not the mainline type. It only changes while
     * statsActive is true.
     */
    public boolean oemDataFlow = false;
    public long oemStartTime = -1;
    public long oemEndTime = -1;
    /**
     * Both flags feed the suffix chosen by getSplashBannerType. reportAndFinish sets skinShown
     * when the theme is not classic mode.
     */
    public boolean skinShown = false;
    public boolean bannerShown = false;
    /**
     * getCacheType combines this pair into the cache label. Only the four pairs listed there, plus
     * the (-1, -1) pair, give a non-null label.
     */
    public int feedDataType = 0;
    public int feedCacheType = 0;

    /**
     * True only from a MainActivity creation with ACTION_MAIN until the next resetStats. It gates
     * reportAndFinish and the intro, OEM and skin setters.
     */
    public boolean statsActive = false;
    /**
     * Holds the flow opened in reportAndFinish. It is cancelled if still open when a new flow
     * begins or when resetStats runs.
     */
    public Flow mFlow = null;

    /**
     * Application-phase stamps. resetStats does not clear them, so they keep their first values
     * for every later cycle in the process.
     */
    public long multidexTime = -1;
    public long appCreateTime = -1;
    public long appOnCreateTime = -1;
    public long processInitTime = -1;
    public long frescoInitTime = -1;
    public long asyncTaskStartTime = -1;
    public long asyncTaskEndTime = -1;
    public long preInitTime = -1;
    public long allProcessInitTime = -1;
    public long preloadStartTime = -1;
    public long preloadMainTime = -1;
    public long preloadClassTime = -1;
    public long preloadResourceStartTime = -1;
    public long preloadResourceEndTime = -1;
    public long initExecutorStartTime = -1;
    public long initExecutorEndTime = -1;
    public long skinInitStartTime = -1;
    public long skinInitEndTime = -1;
    public long nightModeInitStartTime = -1;
    public long nightModeInitEndTime = -1;
    public long webkitInitStartTime = -1;
    public long webkitInitEndTime = -1;
    /**
     * splashActEndTime is also left alone by resetStats. Once stamped, isSplashEnded stays true
     * for later cycles.
     */
    public long splashActEndTime = -1;
    public long mainActStartTime = -1;
    public long mainActEndTime = -1;
    public long mainActResumeStartTime = -1;
    public long mainActResumeEndTime = -1;
    public long attachStartTime = -1;
    public long inflateStartTime = -1;
    public long firstPartTime = -1;
    public long initHomeFragTime = -1;
    public long homeTabStartTime = -1;
    public long mainFragStartTime = -1;
    public long mainFragEndTime = -1;

    public long mainFragmentLoadTime = -1;
    public long splashLoadTime = -1;
    public long appSplashTime = -1;
    public long beforeFeedFragTime = -1;
    public long beforeHomeAttachTime = -1;
    public long resumeTime = -1;

    public long createVoiceItemStartTime = -1;
    public long createVoiceItemEndTime = -1;
    public long initFeedHeaderStartTime = -1;
    public long initFeedHeaderEndTime = -1;
    public long homeFeedCreateViewStartTime = -1;
    public long homeFeedCreateViewEndTime = -1;
    public long feedFragmentInflateStartTime = -1;
    public long homeFeedInitStartTime = -1;
    public long homeFeedInitEndTime = -1;
    public long homeTabMeasureStartTime = -1;
    public long homeTabMeasureEndTime = -1;
    public long homeHeaderMeasureStartTime = -1;
    public long homeHeaderMeasureEndTime = -1;
    public long homeFeedToolResumeStartTime = -1;
    public long homeFeedToolResumeEndTime = -1;
    public long pullRefreshStartTime = -1;
    public long pullRefreshEndTime = -1;
    public long homeFeedFlowDataStartTime = -1;
    public long homeFeedFlowDataEndTime = -1;
    public long homeFeedFlowFetchStartTime = -1;

    public long firstDrawStartTime = -1;
    public long firstDrawRenderTime = -1;
    public long firstDrawDispatchedTime = -1;
    public long afterFirstDrawDispatchedTime = -1;
    public long initFeedFlowStartTime = -1;
    public long initFeedFlowEndTime = -1;
    public long feedViewLayoutStartTime = -1;
    public long feedViewLayoutEndTime = -1;
    public long mainPageEndTime = -1;

    /**
     * mDrawCount counts recordDraw calls since the last reset. userInteracted is never cleared
     * here, so after any user interaction direct-launch durations stay null for the rest of the
     * process.
     */
    public int cpuCount = 0;
    public int mDrawCount = 0;
    public boolean userInteracted = false;

    /**
     * These are the report labels computed in reportAndFinish. resetStats sets them back to null.
     */
    public String launchStateName;
    public String splashBannerType;
    public String cacheType;
    public String dataSource;

    /**
     * Double-checked locking. The unsynchronized first check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two threads from each creating
     * an instance.
     */
    public static SpeedStats getInstance() {
        if (sInstance == null) {
            synchronized (SpeedStats.class) {
                if (sInstance == null) {
                    sInstance = new SpeedStats();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this is called, getDuration no longer measures direct launches from appStartTime.
     */
    public void onUserInteraction() {
        userInteracted = true;
    }

    private SpeedStats() {

    }

    /**
     * fillAppCreate uses this stamp as the end of attachCreateGap (attachTime minus appCreateTime)
     * and as the start of beforeInit (preInitTime minus attachTime).
     */
    public void recordAttachBase() {
        attachTime = System.currentTimeMillis();

    }

    /**
     * Copies the application's start, attach-complete and init-complete times, then checks whether
     * the top task's top activity is this package's launcher activity. It does the check by
     * comparing ComponentName.toShortString output with the string acquireTargetActivity builds in
     * the same {package/class} form. A match marks the start as direct and settled.
     */
    public void recordLaunch() {
        long time = System.currentTimeMillis();
        SearchboxApplication application = (SearchboxApplication) AppContextHolder.getApplication();
        long appStart = application.getStartTime();
        multidexTime = application.getAttachCompleteTime();
        appCreateTime = application.getInitCompleteTime();
        if (DEBUG) {
            print("multidex cost " + (multidexTime - appStart));
            print(String.format("AppCreate cost %dms", time - appStart));
        }
        long ttime = System.currentTimeMillis();
        Context context = AppContextHolder.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested, because only its top activity is compared.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (DEBUG) {
            print(String.format("taskList size=%d, %s", taskList.size(), taskList.toString()));
        }
        if (taskList != null && !taskList.isEmpty()) {
            String activityName = taskList.get(0).topActivity.toShortString();
            // The launcher activity string is rebuilt on each call, so targetActivity reflects the
            // current package manager answer.
            acquireTargetActivity();
            if (TextUtils.equals(activityName, targetActivity)) {
                startedFromLauncher = true;
                hasDetectedStart = true;
            }
            if (DEBUG) {
                print(String.format("topActivity=%s, name=%s, cost=%d", activityName, targetActivity,
                        System.currentTimeMillis() - ttime));
            }
        }

        // These are stamped after the task lookup, so launchTime includes the time the lookup
        // itself took.
        appStartTime = appStart;
        launchTime = System.currentTimeMillis();
        appCreateRecorded = true;

        print("launch type=" + launchType);
    }

    /**
     * Example: a last version code of 0 gives 2, whatever the current code is. Last 100 and
     * current 101 gives 1. Last 101 and current 101, or a current code lower than the last, gives
     * 0.
     */
    public void setLaunchType(int lastVersionCode, int currentVersionCode) {
        if (lastVersionCode == 0) {
            launchType = 2;
        } else {
            if ((currentVersionCode > lastVersionCode)) {
                launchType = 1;
            } else {
                launchType = 0;
            }
        }


    }

    public int getLaunchType() {
        return launchType;
    }

    /**
     * Only works before the first base activity exists. It fixes the start as not from the
     * launcher and marks detection as done, so detectStartAppFrom will not overturn it.
     */
    public void resetStartFromLauncher() {
        if (!baseActivityCreated) {
            startedFromLauncher = false;
            hasDetectedStart = true;
        }
    }

    /**
     * Runs for every base activity. Detection must come first because it only acts while
     * baseActivityCreated is still false. resetStats then wipes every per-cycle stamp, so stamps
     * recorded before this call are lost. Only a MainActivity whose intent action is ACTION_MAIN
     * starts a measured cycle. The first such entry computes the launch state from launchType and
     * the direction just detected. Any later entry counts as 6.
     */
    public void onBaseActivityCreate(Activity activity) {
        detectStartAppFrom(activity);
        if (activity != null) {
            resetStats();
            if (activity instanceof MainActivity) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    if (TextUtils.equals(intent.getAction(), Intent.ACTION_MAIN)) {
                        print("onBaseActivityCreate******有效统计一次*******isFirstEnterMainActivity=" + !firstEnterMainActivity);
                        statsActive = true;
                        mainActivityCreateTime = System.currentTimeMillis();
                        if (firstEnterMainActivity) {
                            launchState = 6;
                        } else {
                            computeLaunchState();
                        }
                    } else {
                        print("onBaseActivityCreate******无需统计");
                    }
                }
                // Set for every MainActivity creation, even one whose intent is null or not
                // ACTION_MAIN, so a later ACTION_MAIN entry is treated as a repeat.
                firstEnterMainActivity = true;
            } else {
                print("onBaseActivityCreate******无需统计");
            }

            // After this, detectStartAppFrom and resetStartFromLauncher do nothing for the rest of
            // the process.
            baseActivityCreated = true;
        }

    }

    public void recordAppOnCreate() {
        appOnCreateTime = System.currentTimeMillis();
    }

    public void recordProcessInit() {
        processInitTime = System.currentTimeMillis();
    }

    public void recordFrescoInit() {
        frescoInitTime = System.currentTimeMillis();
    }

    public void recordAsyncTaskStart() {
        asyncTaskStartTime = System.currentTimeMillis();
    }

    public void recordAsyncTaskEnd() {
        asyncTaskEndTime = System.currentTimeMillis();
    }

    public void recordPreInit() {
        preInitTime = System.currentTimeMillis();
    }

    public void recordAllProcessInit() {
        allProcessInitTime = System.currentTimeMillis();
    }

    public void recordPreloadStart() {
        preloadStartTime = System.currentTimeMillis();
    }

    public void recordPreloadMain() {
        preloadMainTime = System.currentTimeMillis();
    }

    public void recordPreloadClass() {
        preloadClassTime = System.currentTimeMillis();
    }

    public void recordPreloadResourceStart() {
        preloadResourceStartTime = System.currentTimeMillis();
    }

    public void recordPreloadResourceEnd() {
        preloadResourceEndTime = System.currentTimeMillis();
    }

    public void recordSkinInitStart() {
        skinInitStartTime = System.currentTimeMillis();
    }

    public void recordSkinInitEnd() {
        skinInitEndTime = System.currentTimeMillis();
    }

    public void recordNightModeInitStart() {
        nightModeInitStartTime = System.currentTimeMillis();
    }

    public void recordNightModeInitEnd() {
        nightModeInitEndTime = System.currentTimeMillis();
    }

    public void recordExecutorInitStart() {
        initExecutorStartTime = System.currentTimeMillis();
    }

    public void recordExecutorInitEnd() {
        initExecutorEndTime = System.currentTimeMillis();
    }

    public void recordWebkitInitStart() {
        webkitInitStartTime = System.currentTimeMillis();
    }

    public void recordWebkitInitEnd() {
        webkitInitEndTime = System.currentTimeMillis();
    }

    public void recordSplashActEnd() {
        splashActEndTime = System.currentTimeMillis();
    }

    public void recordMainActStart() {
        mainActStartTime = System.currentTimeMillis();
    }

    public void recordMainActEnd() {
        mainActEndTime = System.currentTimeMillis();
    }

    public void recordMainActResumeStart() {
        mainActResumeStartTime = System.currentTimeMillis();
    }

    public void recordMainActResumeEnd() {
        mainActResumeEndTime = System.currentTimeMillis();
    }

    public void recordAttachStart() {
        attachStartTime = System.currentTimeMillis();
    }

    public void recordInflateStart() {
        inflateStartTime = System.currentTimeMillis();
    }

    /**
     * Keeps the first stamp after each reset. Repeated calls within one cycle do not move the
     * boundary that fillMainActivity uses.
     */
    public void recordBeforeInit() {
        if (beforeInitTime < 0) {
            beforeInitTime = System.currentTimeMillis();
        }

    }

    public void recordFirstPart() {
        firstPartTime = System.currentTimeMillis();
    }

    public void recordInitHomeFrag() {
        initHomeFragTime = System.currentTimeMillis();
    }

    public void recordCreateVoiceItemStart() {
        createVoiceItemStartTime = System.currentTimeMillis();
    }

    public void recordCreateVoiceItemEnd() {
        createVoiceItemEndTime = System.currentTimeMillis();
    }

    public void recordInitFeedHeaderStart() {
        initFeedHeaderStartTime = System.currentTimeMillis();
    }

    public void recordInitFeedHeaderEnd() {
        initFeedHeaderEndTime = System.currentTimeMillis();
    }

    public void recordHomeTabStart() {
        homeTabStartTime = System.currentTimeMillis();
    }

    public void recordMainFragStart() {
        mainFragStartTime = System.currentTimeMillis();
    }

    public void recordMainFragEnd() {
        mainFragEndTime = System.currentTimeMillis();
    }

    public void recordHomeFeedCreateViewStart() {
        homeFeedCreateViewStartTime = System.currentTimeMillis();
    }

    public void recordHomeFeedCreateViewEnd() {
        homeFeedCreateViewEndTime = System.currentTimeMillis();
    }

    public void recordFeedFragInflateStart() {
        feedFragmentInflateStartTime = System.currentTimeMillis();
    }

    public void recordHomeFeedInitStart() {
        homeFeedInitStartTime = System.currentTimeMillis();
    }

    public void recordHomeFeedInitEnd() {
        homeFeedInitEndTime = System.currentTimeMillis();
    }

    /**
     * The measure stamps keep only their first value per cycle, so a repeated measure pass does
     * not push them later.
     */
    public void recordHomeTabMeasureStart() {
        if (homeTabMeasureStartTime < 0) {
            homeTabMeasureStartTime = System.currentTimeMillis();
        }
    }

    public void recordHomeTabMeasureEnd() {
        if (homeTabMeasureEndTime < 0) {
            homeTabMeasureEndTime = System.currentTimeMillis();
        }
    }

    public void recordHomeHeaderMeasureStart() {
        if (homeHeaderMeasureStartTime < 0) {
            homeHeaderMeasureStartTime = System.currentTimeMillis();
        }
    }

    public void recordHomeHeaderMeasureEnd() {
        if (homeHeaderMeasureEndTime < 0) {
            homeHeaderMeasureEndTime = System.currentTimeMillis();
        }
    }

    @Override
    public void recordPullRefreshStart() {
        // Start and end are each recorded once per cycle into the pull refresh fields.
        if (pullRefreshStartTime < 0) {
            pullRefreshStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void recordPullRefreshEnd() {
        if (pullRefreshEndTime < 0) {
            pullRefreshEndTime = System.currentTimeMillis();
        }
    }

    public void recordHomeFeedToolResumeStart() {
        homeFeedToolResumeStartTime = System.currentTimeMillis();
    }

    public void recordHomeFeedToolResumeEnd() {
        homeFeedToolResumeEndTime = System.currentTimeMillis();
    }

    @Override
    public void recordFeedFlowDataStart() {
        homeFeedFlowDataStartTime = System.currentTimeMillis();
    }

    @Override
    public void recordFeedFlowFetchStart() {
        homeFeedFlowFetchStartTime = System.currentTimeMillis();
    }

    /**
     * These four stamps bound the firstFrame stages. fillFirstFrame requires each of them to come
     * after the previous one.
     */
    public void recordFirstDrawStart() {
        firstDrawStartTime = System.currentTimeMillis();
    }

    public void recordFirstDrawRender() {
        firstDrawRenderTime = System.currentTimeMillis();
    }

    public void recordFirstDrawDispatched() {
        firstDrawDispatchedTime = System.currentTimeMillis();
    }

    public void recordAfterFirstDrawDispatched() {
        afterFirstDrawDispatchedTime = System.currentTimeMillis();
    }

    public void recordInitFeedFlowStart() {
        initFeedFlowStartTime = System.currentTimeMillis();
    }

    public void recordInitFeedFlowEnd() {
        initFeedFlowEndTime = System.currentTimeMillis();
    }

    public void recordFeedViewLayoutStart() {
        if (feedViewLayoutStartTime < 0) {
            feedViewLayoutStartTime = System.currentTimeMillis();
        }
    }

    public void recordFeedViewLayoutEnd() {
        if (feedViewLayoutEndTime < 0) {
            feedViewLayoutEndTime = System.currentTimeMillis();
        }
    }

    /**
     * Each call adds one to the count reported as drawcount. resetStats sets it back to zero.
     */
    public void recordDraw() {
        mDrawCount++;
    }

    /**
     * Ends a measuring cycle. Nothing happens unless statsActive is set. Without a splash end
     * stamp the cycle is discarded. Otherwise it stamps the page end, derives the labels and the
     * total, and sends one UBC flow only if all five strings are non-empty. Whether or not it
     * sends, resetStats runs afterwards. When sending is skipped, that reset cancels the flow just
     * begun.
     */
    public void reportAndFinish(Context context) {
        if (statsActive) {
            print("*****************统计终点*****************");
            if (!isSplashEnded()) {
                resetStats();
            } else {
                // Must run before getSplashBannerType so the skin suffix is included in the label.
                if (!ThemeDataManager.isClassicMode()) {
                    markSkinShown();
                }
                // Stamped before getDuration, buildAllTimesJson and buildOptionJson, because each
                // of them measures up to this time.
                mainPageEndTime = System.currentTimeMillis();
                launchStateName = getLaunchStateName();
                splashBannerType = getSplashBannerType();
                cacheType = getCacheType();
                dataSource = getDataSource();
                String duration = getDuration();
                cpuCount = getCpuCount();
                // Cancels a flow left open from earlier before a new one replaces it.
                if (mFlow != null) {
                    mFlow.cancel();
                }
                mFlow = UBC.beginFlow(UBC_ID);
                if (mFlow != null && !TextUtils.isEmpty(launchStateName) && !TextUtils.isEmpty(splashBannerType) &&
                        !TextUtils.isEmpty(cacheType) && !TextUtils.isEmpty(dataSource) &&
                        !TextUtils.isEmpty(duration)) {
                    Map<String, String> ids = new HashMap<String, String>();
                    ids.put("duration", duration);
                    String debug = buildAllTimesJson();
                    String stage = buildOptionJson();
                    // The nested ext object is stored as a string, not as a JSON object, inside
                    // option. A JSONException in the outer block still leaves any keys already
                    // put.
                    JSONObject option = new JSONObject();
                    try {
                        option.put("type", launchStateName);
                        option.put("value", splashBannerType);
                        option.put("page", cacheType);
                        option.put("from", dataSource);
                        try {
                            JSONObject extraData = new JSONObject();
                            extraData.put("isNightMode", NightModeHelper.isNightMode());
                            option.put("ext", extraData.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // JSONObject.toString gives at least "{}", so the option key is present on
                    // every report that gets this far.
                    String optionValue = option.toString();
                    if (!TextUtils.isEmpty(optionValue)) {
                        ids.put(UBC_OPTION, optionValue);
                    }
                    if (!TextUtils.isEmpty(debug)) {
                        ids.put("debug", debug);
                    }
                    if (!TextUtils.isEmpty(stage)) {
                        ids.put("stage", stage);
                    }
                    ids.put("version", Utility.getVersionName());
                    ids.put("cpu", String.valueOf(cpuCount));
                    ids.put("drawcount", String.valueOf(mDrawCount));
                    // mFlow is cleared after end so that the resetStats below does not cancel a
                    // flow that has already ended. reportUbc only writes debug logs.
                    mFlow.setValue(ids);
                    mFlow.end();
                    mFlow = null;
                    reportUbc(ids);
                }
                resetStats();
                print("*****************统计终点*****************");
            }
        }
    }

    /**
     * Because resetStats never clears splashActEndTime, this returns true for every cycle after
     * the first splash end is stamped.
     */
    private boolean isSplashEnded() {
        return splashActEndTime >= 0;
    }

    /**
     * Ignored outside an active cycle, so a skin shown before MainActivity starts the cycle is not
     * counted.
     */
    public void markSkinShown() {
        if (statsActive) {
            skinShown = true;
        }
    }

    /**
     * Unlike the intro and OEM setters, this is not gated by statsActive. A value set before the
     * cycle starts is cleared by the reset in onBaseActivityCreate.
     */
    public void setFeedDataType(int dataType) {
        this.feedDataType = dataType;
        print("******setFeedDataType=" + feedDataType);
    }

    /** The home header's data state beside the feed's: 0 from the cache, 1 from the network, -1 none. */
    public void recordFeedState(int cacheType) {
        // Not gated by statsActive either. getCacheType reads this value together with
        // feedDataType.
        this.feedCacheType = cacheType;
        print("******recordFeedState=" + feedCacheType);
    }

    /**
     * Stores any value while the cycle is active, but only 0 and 1 stamp a start time. A value
     * other than -1, 0 or 1 makes getSplashBannerType return null, which blocks the report.
     */
    public void setIntroType(int introType) {
        if (statsActive) {
            this.introType = introType;
            if ((this.introType == 0 || this.introType == 1)) {
                introStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Only stamps the end when setIntroType chose 0 or 1 in this cycle.
     */
    public void recordIntroEnd() {
        if (statsActive) {
            if (introType == 0 || introType == 1) {
                introEndTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Passing false clears the flag but leaves any earlier oemStartTime as it was.
     */
    public void setOemDataFlow(boolean flag) {
        if (statsActive) {
            oemDataFlow = flag;
            if (oemDataFlow) {
                oemStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Only stamps the end while the flag set by setOemDataFlow is still true.
     */
    public void recordOemEnd() {
        if (statsActive) {
            if (oemDataFlow) {
                oemEndTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Clears the per-cycle state and cancels any open flow. It leaves alone the process-level
     * values: launchType, launchState, the application-phase stamps, launchTime, appStartTime,
     * splashActEndTime, mainActStartTime, userInteracted and cpuCount.
     */
    private void resetStats() {
        statsActive = false;
        mainActivityCreateTime = -1;
        introType = -1;
        introStartTime = -1;
        introEndTime = -1;
        oemDataFlow = false;
        oemStartTime = -1;
        oemEndTime = -1;
        bannerShown = false;
        skinShown = false;
        feedDataType = 0;
        feedCacheType = 0;

        launchStateName = null;
        splashBannerType = null;
        cacheType = null;
        dataSource = null;

        // Cancels the flow before dropping the reference, so an unfinished flow is not simply
        // abandoned.
        if (mFlow != null) {
            mFlow.cancel();
        }
        mFlow = null;

        mDrawCount = 0;

        mainActEndTime = -1;
        mainActResumeStartTime = -1;
        mainActResumeEndTime = -1;
        attachStartTime = -1;
        inflateStartTime = -1;
        beforeInitTime = -1;
        firstPartTime = -1;
        initHomeFragTime = -1;
        homeTabStartTime = -1;
        mainFragStartTime = -1;
        mainFragEndTime = -1;

        mainFragmentLoadTime = -1;
        splashLoadTime = -1;
        appSplashTime = -1;
        beforeFeedFragTime = -1;
        beforeHomeAttachTime = -1;
        resumeTime = -1;

        createVoiceItemStartTime = -1;
        createVoiceItemEndTime = -1;
        initFeedHeaderStartTime = -1;
        initFeedHeaderEndTime = -1;
        homeFeedCreateViewStartTime = -1;
        homeFeedCreateViewEndTime = -1;
        feedFragmentInflateStartTime = -1;
        homeFeedInitStartTime = -1;
        homeFeedInitEndTime = -1;
        homeTabMeasureStartTime = -1;
        homeTabMeasureEndTime = -1;
        homeHeaderMeasureStartTime = -1;
        homeHeaderMeasureEndTime = -1;
        homeFeedToolResumeStartTime = -1;
        homeFeedToolResumeEndTime = -1;
        pullRefreshStartTime = -1;
        pullRefreshEndTime = -1;
        homeFeedFlowDataStartTime = -1;
        homeFeedFlowDataEndTime = -1;
        homeFeedFlowFetchStartTime = -1;

        firstDrawStartTime = -1;
        firstDrawRenderTime = -1;
        firstDrawDispatchedTime = -1;
        afterFirstDrawDispatchedTime = -1;
        initFeedFlowStartTime = -1;
        initFeedFlowEndTime = -1;
        feedViewLayoutStartTime = -1;
        feedViewLayoutEndTime = -1;
        mainPageEndTime = -1;

    }

    /**
     * Example: launchType 1 with a launcher start gives 2, named upgradeDirect. The same type
     * without a launcher start gives 3. A launchType outside 0 to 2 leaves launchState unchanged.
     */
    private void computeLaunchState() {
        switch (launchType) {
            case 0:
                launchState = startedFromLauncher ? 4 : 5;
                break;
            case 1:
                launchState = startedFromLauncher ? 2 : 3;
                break;
            case 2:
                launchState = startedFromLauncher ? 0 : 1;
                break;
        }
    }

    /**
     * The direct states 0, 2 and 4 are the ones getDuration measures from the application start.
     * The indirect states and 6 are measured from the MainActivity creation.
     */
    private String getLaunchStateName() {
        String name = null;
        switch (launchState) {
            case 0:
                name = "installDirect";
                break;
            case 1:
                name = "installIndirect";
                break;
            case 2:
                name = "upgradeDirect";
                break;
            case 3:
                name = "upgradeIndirect";
                break;
            case 4:
                name = "coldDirect";
                break;
            case 5:
                name = "coldIndirect";
                break;
            case 6:
                name = "hotlaunch";
                break;
        }
        return name;
    }

    /**
     * Combines introType with the banner and skin flags into one of twelve labels. Example:
     * introType 1 with only the skin shown gives splashSkin. Any introType outside -1 to 1 returns
     * null.
     */
    private String getSplashBannerType() {
        String type = null;
        switch (introType) {
            case -1:
                if (bannerShown && skinShown) {
                    type = "bannerSkin";
                } else if (bannerShown && !skinShown) {
                    type = "banner";
                } else if (!bannerShown && skinShown) {
                    type = "skin";
                } else if (!bannerShown && !skinShown) {
                    type = "none";
                }
                break;
            case 0:
                if (bannerShown && skinShown) {
                    type = "introductionBannerSkin";
                } else if (bannerShown && !skinShown) {
                    type = "introductionBanner";
                } else if (!bannerShown && skinShown) {
                    type = "introductionSkin";
                } else if (!bannerShown && !skinShown) {
                    type = "introduction";
                }
                break;
            case 1:
                if (bannerShown && skinShown) {
                    type = "splashBannerSkin";
                } else if (bannerShown && !skinShown) {
                    type = "splashBanner";
                } else if (!bannerShown && skinShown) {
                    type = "splashSkin";
                } else if (!bannerShown && !skinShown) {
                    type = "splash";
                }
                break;
        }
        return type;
    }

    /**
     * Example: feedDataType 0 and feedCacheType 1 give feedcache. A mixed pair such as (-1, 0), or
     * any value outside -1 to 1, returns null and suppresses the report.
     */
    private String getCacheType() {
        String name = null;
        if (feedDataType == -1 && feedCacheType == -1) {
            name = "error";
        } else if (feedDataType == 0 && feedCacheType == 0) {
            name = "allcache";
        } else if (feedDataType == 0 && feedCacheType == 1) {
            name = "feedcache";
        } else if (feedDataType == 1 && feedCacheType == 0) {
            name = "hotwordcache";
        } else if (feedDataType == 1 && feedCacheType == 1) {
            name = "allnet";
        }
        return name;
    }

    /**
     * The two OEM labels differ only by the flag set in setOemDataFlow during this cycle.
     */
    private String getDataSource() {
        if (FeatureFlags.OEM_TYPE == 0) {
            return START_FROM;
        } else {
            return oemDataFlow ? "oemdataflow" : "oem";
        }
    }

    /**
     * Picks the start point by launch state. Indirect and repeat launches start at
     * mainActivityCreateTime. Direct launches start at appStartTime unless the user has
     * interacted. Example: appStartTime 1000 and mainPageEndTime 2500 give "1500". A start point
     * that is not positive, or a total outside the open range 50 to 60000, returns null.
     */
    private String getDuration() {
        long startTime = -1;
        if (launchState == 6 || launchState == 5 || launchState == 3 || launchState == 1) {
            startTime = mainActivityCreateTime;
        } else if (launchState == 4 || launchState == 2 || launchState == 0) {
            if (userInteracted) {
                if (DEBUG) {
                    Log.d(TAG, "onUserInteraction called, will not update duration data");
                }
            } else {
                startTime = appStartTime;
            }
        }
        if (startTime > 0) {
            long duration = mainPageEndTime - startTime;
            if (duration > WHOLE_TIME_MIN && duration < WHOLE_TIME_MAX) {
                return String.valueOf(duration);
            }
        }
        return null;
    }

    // The stage breakdown is only built for cold direct launches of the mainline build with all data cached.
    private String buildOptionJson() {
        if (TextUtils.equals(launchStateName, "coldDirect") && TextUtils.equals(splashBannerType,
                "none") && TextUtils.equals(dataSource, "mainline") && TextUtils.equals(cacheType,
                "allcache")) {
            JSONObject json = new JSONObject();
            // The stage checks run in order and stop at the first false, which drops the whole
            // breakdown. fillAsyncTask runs last and has no check. A stage whose total is not
            // positive is only left out, because buildPartJson returns null while the fill method
            // still returns true.
            if (fillBeforeAppCreate(json) && fillAppCreate(json) && fillMainActivity(json) &&
                    fillInflateMain(json) && fillFirstFrame(json)) {
                fillAsyncTask(json);
                return json.toString();
            }

        }
        return null;
    }

    /**
     * Returns null when duration is not positive. Entries with an empty key or value are skipped.
     * Each remaining entry becomes its own single-key object, in HashMap iteration order. Example:
     * 300 with {multidexInit: "40"} gives {"duration":300,"part":[{"multidexInit":"40"}]}.
     */
    private JSONObject buildPartJson(long duration, Map<String, String> parts) {
        if (duration > 0) {
            try {
                JSONObject part = new JSONObject();
                part.put("duration", duration);
                if (parts != null && parts.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (Map.Entry<String, String> entry : parts.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry
                                .getValue())) {
                            JSONObject obj = new JSONObject();
                            obj.put(entry.getKey(), entry.getValue());
                            array.put(obj);
                        }
                    }
                    part.put("part", array);
                }
                return part;
            } catch (JSONException e) {
                if (AppConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Example: appStartTime 1000, multidexTime 1040 and appCreateTime 1300 give a beforeAppCreate
     * stage of 300 with multidexInit 40. An application stamp left at -1 usually makes one
     * difference negative, so the method returns false.
     */
    private boolean fillBeforeAppCreate(JSONObject json) {
        if (json != null) {
            long duration = appCreateTime - appStartTime;
            long multidexDuration = multidexTime - appStartTime;
            if (duration < 0 || duration > PART_TIME_MAX || multidexDuration < 0 ||
                    multidexDuration > PART_TIME_MAX) {
                return false;
            }
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("multidexInit", String.valueOf(multidexDuration));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("beforeAppCreate", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Splits the span from appCreateTime to launchTime into chained sub-stages. Each checked
     * difference needs its later stamp recorded no earlier than its earlier stamp, and no more
     * than 60000 ms after it. The appConfig part comes from asyncTaskStartTime minus
     * frescoInitTime.
     */
    private boolean fillAppCreate(JSONObject json) {
        if (json != null) {
            long duration = launchTime - appCreateTime;
            long beforeInitDuration = attachTime - appCreateTime;
            long preInitDuration = preInitTime - attachTime;
            long allProcessInitDuration = allProcessInitTime - preInitTime;
            long skinInitDuration = skinInitEndTime - skinInitStartTime;
            long mainProcessInitDuration = processInitTime - appOnCreateTime;
            long frescoInitDuration = frescoInitTime - processInitTime;
            long asyncTaskInitDuration = asyncTaskStartTime - frescoInitTime;
            long asyncTaskApsToEndDuration = asyncTaskEndTime - asyncTaskStartTime;
            long lastPartDuration = launchTime - asyncTaskEndTime;
            if (duration < 0 || duration > PART_TIME_MAX || beforeInitDuration < 0
                    || beforeInitDuration > PART_TIME_MAX || preInitDuration < 0
                    || preInitDuration > PART_TIME_MAX || allProcessInitDuration < 0
                    || allProcessInitDuration > PART_TIME_MAX || skinInitDuration < 0
                    || skinInitDuration > PART_TIME_MAX || frescoInitDuration < 0
                    || frescoInitDuration > PART_TIME_MAX || asyncTaskApsToEndDuration < 0
                    || asyncTaskApsToEndDuration > PART_TIME_MAX || mainProcessInitDuration < 0
                    || mainProcessInitDuration > PART_TIME_MAX || lastPartDuration < 0
                    || lastPartDuration > PART_TIME_MAX) {
                return false;
            }
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("attachCreateGap", String.valueOf(beforeInitDuration));
            parts.put("beforeInit", String.valueOf(preInitDuration));
            parts.put("allProcessInit", String.valueOf(allProcessInitDuration));
            parts.put("skinInit", String.valueOf(skinInitDuration));
            parts.put("mainProcessInit", String.valueOf(mainProcessInitDuration));
            parts.put("frescoInit", String.valueOf(frescoInitDuration));
            parts.put("appConfig", String.valueOf(asyncTaskInitDuration));
            parts.put("appAsyncTask", String.valueOf(asyncTaskApsToEndDuration));
            parts.put("lastPart", String.valueOf((lastPartDuration)));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("appCreate", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * The total adds only the preloadClass, preloadResource, executor and webkit spans.
     * preloadMain and initNightMode are listed but not summed. Webkit counts as 0 unless its end
     * stamp is positive. Example: 30 + 20 + 10 + 0 gives 60.
     */
    private void fillAsyncTask(JSONObject json) {
        if (json != null) {
            long preloadMainDuration = preloadMainTime - preloadStartTime;
            long preloadClassDuration = preloadClassTime - preloadStartTime;
            long preloadResourceDuration = preloadResourceEndTime - preloadResourceStartTime;
            long executorInitDuration = initExecutorEndTime - initExecutorStartTime;
            long modeInitDuration = nightModeInitEndTime - nightModeInitStartTime;
            long webkitInitDuration = webkitInitEndTime > 0 ? webkitInitEndTime -
                    webkitInitStartTime : 0;
            long duration = preloadClassDuration + preloadResourceDuration + executorInitDuration
                    + webkitInitDuration;
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("preloadMain", String.valueOf(preloadMainDuration));
            parts.put("preloadClass", String.valueOf(preloadClassDuration));
            parts.put("preloadResource", String.valueOf(preloadResourceDuration));
            parts.put("initExecutorUtils", String.valueOf(executorInitDuration));
            parts.put("initNightMode", String.valueOf(modeInitDuration));
            parts.put("initWebkit", String.valueOf(webkitInitDuration));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("asyncTask", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Covers launchTime to the end of MainActivity resume, passing through the splash end, the
     * MainActivity creation, beforeInitTime, the first part, the home fragment init and the resume
     * start. Since launchTime and splashActEndTime persist across cycles, these differences stay
     * small enough to pass mainly on the first cycle.
     */
    private boolean fillMainActivity(JSONObject json) {
        if (json != null) {
            long duration = mainActResumeEndTime - launchTime;
            long splashDuration = splashActEndTime - launchTime;
            long beforeCreateDuration = mainActivityCreateTime - splashActEndTime;
            long beforeInitDuration = beforeInitTime - mainActivityCreateTime;
            long beforeSelectPartDuration = firstPartTime - beforeInitTime;
            long initHomeFagDuration = initHomeFragTime - firstPartTime;
            long createVoiceItemDuration = createVoiceItemEndTime - createVoiceItemStartTime;
            long beforeResumeDurationt = mainActResumeStartTime - initHomeFragTime;
            long resumeDuration = mainActResumeEndTime - mainActResumeStartTime;
            if (duration < 0 || duration > PART_TIME_MAX ||
                    beforeCreateDuration < 0 || beforeCreateDuration > PART_TIME_MAX ||
                    beforeInitDuration < 0 || beforeInitDuration > PART_TIME_MAX ||
                    beforeSelectPartDuration < 0 || beforeSelectPartDuration > PART_TIME_MAX ||
                    initHomeFagDuration < 0 || initHomeFagDuration > PART_TIME_MAX ||
                    createVoiceItemDuration < 0 || createVoiceItemDuration > PART_TIME_MAX ||
                    resumeDuration < 0 || resumeDuration > PART_TIME_MAX) {
                return false;
            }
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("splash", String.valueOf(splashDuration));
            parts.put("beforeCreate", String.valueOf(beforeCreateDuration));
            parts.put("beforeInit", String.valueOf(beforeInitDuration));
            parts.put("firstPart", String.valueOf(beforeSelectPartDuration));
            parts.put("initHomeFragmentController", String.valueOf(initHomeFagDuration));
            parts.put("createVoiceItem", String.valueOf(createVoiceItemDuration));
            parts.put("beforeResume", String.valueOf(beforeResumeDurationt));
            parts.put("onResume", String.valueOf(resumeDuration));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("mainActivity", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Measures from the end of resume to the inflate start, broken down through the attach, the
     * feed fragment inflate, the home feed init and the feed header init.
     */
    private boolean fillInflateMain(JSONObject json) {
        if (json != null) {
            long duration = inflateStartTime - mainActResumeEndTime;
            long beforeAttachDuration = attachStartTime - mainActResumeEndTime;
            long beforeFeedFragInflateDuration = feedFragmentInflateStartTime - attachStartTime;
            long inflateFeedFragmentPartDuration = homeFeedInitStartTime -
                    feedFragmentInflateStartTime;
            long inflateHomeFeedDuration = homeFeedInitEndTime - homeFeedInitStartTime;
            long initFeedHeadDuration = initFeedHeaderEndTime - initFeedHeaderStartTime;
            if (duration < 0 || duration > PART_TIME_MAX ||
                    beforeAttachDuration < 0 || beforeAttachDuration > PART_TIME_MAX ||
                    beforeFeedFragInflateDuration < 0 ||
                    beforeFeedFragInflateDuration > PART_TIME_MAX ||
                    inflateFeedFragmentPartDuration < 0 ||
                    inflateFeedFragmentPartDuration > PART_TIME_MAX ||
                    inflateHomeFeedDuration < 0 || inflateHomeFeedDuration > PART_TIME_MAX ||
                    initFeedHeadDuration < 0 || initFeedHeadDuration > PART_TIME_MAX) {
                return false;
            }
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("beforeAttach", String.valueOf(beforeAttachDuration));
            parts.put("beforeFeedFragmentInflate", String.valueOf(beforeFeedFragInflateDuration));
            parts.put("inflateFeedFragmentPart", String.valueOf(inflateFeedFragmentPartDuration));
            parts.put("inflateHomeFeedView", String.valueOf(inflateHomeFeedDuration));
            parts.put("initFeedHeader", String.valueOf(initFeedHeadDuration));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("inflateMain", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Raises afterFirstDrawDispatchedTime to firstDrawDispatchedTime when it is earlier or unset,
     * which changes the field itself. Example: a dispatched time of 5000 and an after time of -1
     * give an afterFirstDraw of 0 and a secondDraw of mainPageEndTime minus 5000.
     */
    private boolean fillFirstFrame(JSONObject json) {
        if (json != null) {
            long duration = mainPageEndTime - inflateStartTime;
            long firstDrawDuration = firstDrawStartTime - inflateStartTime;
            long firstDrawRenderDuration = firstDrawRenderTime - firstDrawStartTime;
            long firstDrawDispatchedDuration = firstDrawDispatchedTime - firstDrawRenderTime;
            if (afterFirstDrawDispatchedTime < firstDrawDispatchedTime) {
                afterFirstDrawDispatchedTime = firstDrawDispatchedTime;
            }
            long afterFirstDrawDuration = afterFirstDrawDispatchedTime - firstDrawDispatchedTime;
            long secondDrawDuration = mainPageEndTime - afterFirstDrawDispatchedTime;
            if (duration < 0 || duration > PART_TIME_MAX ||
                    firstDrawDuration < 0 || firstDrawDuration > PART_TIME_MAX ||
                    firstDrawRenderDuration < 0 || firstDrawRenderDuration > PART_TIME_MAX ||
                    firstDrawDispatchedDuration < 0 ||
                    firstDrawDispatchedDuration > PART_TIME_MAX ||
                    secondDrawDuration < 0 || secondDrawDuration > PART_TIME_MAX) {
                return false;
            }
            Map<String, String> parts = new HashMap<String, String>();
            parts.put("firstDraw", String.valueOf(firstDrawDuration));
            parts.put("firstDrawRender", String.valueOf(firstDrawRenderDuration));
            parts.put("firstDrawDispatched", String.valueOf(firstDrawDispatchedDuration));
            parts.put("afterFirstDrawDispatched", String.valueOf(afterFirstDrawDuration));
            parts.put("secondDraw", String.valueOf(secondDrawDuration));
            JSONObject part = buildPartJson(duration, parts);
            if (part != null) {
                try {
                    json.put("firstFrame", part);
                } catch (JSONException e) {
                    if (AppConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Dumps raw stamps as strings, where -1 means not recorded. The application-phase stamps are
     * included only for the direct states 0, 2 and 4. Returns null only if a JSONException occurs.
     */
    private String buildAllTimesJson() {
        JSONObject json = new JSONObject();
        try {
            if (launchState == 4 || launchState == 2 || launchState == 0) {
                json.put("appstart", String.valueOf(appStartTime));
                json.put("append", String.valueOf(launchTime));
                json.put("searchbox_multidex", String.valueOf(multidexTime));
                json.put("searchbox_oncreate", String.valueOf(appOnCreateTime));
                json.put("searchbox_fresco", String.valueOf(frescoInitTime));
                json.put("searchbox_asynctask_apply_start", String.valueOf(asyncTaskStartTime));
                json.put("searchbox_asynctask_apply_end", String.valueOf(asyncTaskEndTime));
                json.put("searchbox_all_process", String.valueOf(allProcessInitTime));
            }
            json.put("splash_act_end", String.valueOf(splashActEndTime));
            json.put("main_act_start", String.valueOf(mainActStartTime));
            json.put("main_act_end", String.valueOf(mainActEndTime));
            json.put("main_frag_start", String.valueOf(mainFragStartTime));
            json.put("main_frag_end", String.valueOf(mainFragEndTime));
            json.put("main_act_resume_start", String.valueOf(mainActResumeStartTime));
            json.put("main_act_resume_end", String.valueOf(mainActResumeEndTime));
            json.put("get_home_tab_start", String.valueOf(homeTabStartTime));
            json.put("home_feed_create_view_start", String.valueOf(homeFeedCreateViewStartTime));
            json.put("home_feed_create_view_end", String.valueOf(homeFeedCreateViewEndTime));
            json.put("home_feed_init_start", String.valueOf(homeFeedInitStartTime));
            json.put("home_feed_init_end", String.valueOf(homeFeedInitEndTime));
            json.put("home_tab_measure_start", String.valueOf(homeTabMeasureStartTime));
            json.put("home_tab_measure_end", String.valueOf(homeTabMeasureEndTime));
            json.put("home_header_measure_start", String.valueOf(homeHeaderMeasureStartTime));
            json.put("home_header_measure_end", String.valueOf(homeHeaderMeasureEndTime));
            json.put("home_feed_tool_resume_start", String.valueOf(homeFeedToolResumeStartTime));
            json.put("home_feed_tool_resume_end", String.valueOf(homeFeedToolResumeEndTime));
            json.put("pull_refresh_start", String.valueOf(pullRefreshStartTime));
            json.put("pull_refresh_end", String.valueOf(pullRefreshEndTime));
            json.put("home_feed_flow_data_start", String.valueOf(homeFeedFlowDataStartTime));
            json.put("home_feed_flow_data_end", String.valueOf(homeFeedFlowDataEndTime));
            json.put("home_feed_flow_fetch_start", String.valueOf(homeFeedFlowFetchStartTime));
            json.put("first_draw", String.valueOf(firstDrawRenderTime));
            json.put("first_draw_end", String.valueOf(firstDrawDispatchedTime));
            json.put("init_feed_flow_start", String.valueOf(initFeedFlowStartTime));
            json.put("init_feed_flow_end", String.valueOf(initFeedFlowEndTime));
            json.put("feed_view_layout_start", String.valueOf(feedViewLayoutStartTime));
            json.put("feed_view_layout_end", String.valueOf(feedViewLayoutEndTime));
            json.put("main_page_end", String.valueOf(mainPageEndTime));
            return json.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The runtime's available processor count is reported as cpu.
     */
    private int getCpuCount() {
        Runtime runtime = Runtime.getRuntime();
        if (runtime != null) {
            return runtime.availableProcessors();
        }
        return 0;
    }

    /**
     * Clears targetActivity first, so a failed or empty query leaves it null and recordLaunch's
     * comparison with the top activity fails. Only the first launcher activity of this package is
     * used. homeActivity is only logged here.
     */
    private void acquireTargetActivity() {
        targetActivity = null;
        PackageManager pm = AppContextHolder.getAppContext().getPackageManager();
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.LAUNCHER");
        homeIntent.setPackage(AppContextHolder.getAppContext().getPackageName());
        List<ResolveInfo> apps = pm.queryIntentActivities(homeIntent, PackageManager.GET_RESOLVED_FILTER);
        if (apps != null && apps.size() > 0) {
            ResolveInfo info = apps.get(0);
            targetActivity = "{" + AppContextHolder.getPackageName() + "/" +
                    info.activityInfo.name + "}";
        }
        if (DEBUG) {
            print("acquirePackageInfo" + " targetActivity=" + targetActivity + "," +
                    "homeActivity=" + homeActivity);
        }
    }

    /**
     * Acts only before the first base activity, and only once. Example: with launchTime at 10000,
     * a MainActivity ACTION_MAIN creation at 10300 (300 ms, within 400) counts as from the
     * launcher, while one at 10500 does not. A null intent returns without marking detection as
     * done.
     */
    private void detectStartAppFrom(Activity activity) {
        if (activity != null && !baseActivityCreated) {
            if (!hasDetectedStart) {
                Intent intent = activity.getIntent();
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (activity instanceof MainActivity) {
                    if (TextUtils.equals(action, Intent.ACTION_MAIN)) {
                        if (System.currentTimeMillis() - launchTime > REUSE_MAX) {
                            startedFromLauncher = false;
                        } else {
                            startedFromLauncher = true;
                        }
                    } else {
                        startedFromLauncher = false;
                    }
                } else {
                    startedFromLauncher = false;
                }
                hasDetectedStart = true;

            }
            print("detectStartAppFrom hasDetect=" + hasDetectedStart + ","
                    + "isStartAppFromLauncher=" + startedFromLauncher);
        }

    }

    /**
     * Everything logged through this helper is dropped unless DEBUG is true.
     */
    private static void print(String msg) {
        if (DEBUG) {
            Log.w(TAG, "******SpeedStats*******" + msg);
        }
    }

    /**
     * Only logs the reported values when DEBUG is true. The actual send happens through mFlow in
     * reportAndFinish.
     */
    private void reportUbc(Map<String, String> ids) {
        if (DEBUG) {
            print("*****************UBC start*****************");
            print("************" + ids.get(UBC_OPTION) + "*************");
            print("************duration:" + ids.get("duration") + "*************");
            print("************version:" + ids.get("version") + "*************");
            print("************stage:" + ids.get("stage") + "*************");
            print("************cpu:" + ids.get("cpu") + "*************");
            print("************drawCount:" + ids.get("drawcount") + "*************");
            print("*****************UBC end*****************");
        }
    }


}
