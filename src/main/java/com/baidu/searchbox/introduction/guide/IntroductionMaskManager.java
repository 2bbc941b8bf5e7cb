/*
 * Decides whether a guide mask should be shown for each entry in the stored guide list and, if so,
 * posts a runnable that starts IntroductionMaskActivity on the main thread. postShowIntroduction
 * submits showIntroductionIfNeeded to TaskExecutor; that method loads the list from
 * IntroductionDataManager, keeps entries for the pages "index", "novel" and "message" that are not
 * yet displayed and whose time window contains the current second, and dispatches to the matching
 * page check. Each check downloads and caches the entry's image synchronously, tests page
 * conditions and the homepage modal state, and reports success once a start is posted. Successful
 * entries are marked displayed and the list is saved once at the end, so they are not offered
 * again.
 */
package com.baidu.searchbox.introduction.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.home.fragment.FeedFragment;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.home.tabs.HomeVoiceSearchController;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.introduction.model.ImageTemplate;
import com.baidu.searchbox.introduction.model.PageGuide;
import com.baidu.searchbox.introduction.model.PageGuideList;
import com.baidu.searchbox.introduction.model.TemplateBase;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.config.ContentProviderQuery;
import com.baidu.searchbox.modal.ModalState;
import com.baidu.searchbox.net.ConfiguredConnectManager;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.story.NovelUtility;

import java.io.InputStream;
import java.util.List;

/**
 * 控制蒙层展示的逻辑：
 * <p/>
 * <pre>
 * 1. 分页面检测是否满足展示条件
 * 2. 前置任务（准备bitmap、activity等）
 * 3. 展示
 * </pre>
 */
public class IntroductionMaskManager {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static IntroductionMaskManager sInstance;

    /**
     * Only changed through setShowing and read through isShowing, both under mLock.
     */
    public volatile boolean mShowing = false;

    private IntroductionMaskManager() {

    }

    public static IntroductionMaskManager getInstance() {
        if (sInstance == null) {
            synchronized (IntroductionMaskManager.class) {
                if (sInstance == null) {
                    sInstance = new IntroductionMaskManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Shows only when some activity is on top and either the novel home or the novel detail screen
     * reports itself resumed; on the novel home screen the tab introduction must already have been
     * shown, while any other top activity passes. Returns true once the start is posted, not when
     * the mask actually appears.
     */
    private boolean showNovelIntroduction(final PageGuide guideData) {
        if (DEBUG) {
            Log.d("IntroductionManager", "showNovelIntroduction guideData " + guideData);
        }
        if (guideData == null || guideData.template == null) {
            if (DEBUG) {
                Log.d("IntroductionManager", "showNovelIntroduction fail  guideData " + guideData);
            }
            return false;
        }
        final TemplateBase introductionData = guideData.template;
        Activity topAct = ActivityTracker.getTopActivity();
        if (topAct != null && (NovelHomeActivity.activityResumed || DiscoveryNovelDetailActivity.isResumed)) {
            boolean conditionSatisfied = false;
            if (topAct instanceof NovelHomeActivity) {
                if (NovelUtility.isTabIntroduceShown()) {
                    conditionSatisfied = true;
                }
            } else {
                conditionSatisfied = true;
            }

            if (conditionSatisfied) {
                // Blocks on network I/O when the image is not cached yet.
                boolean introductionImageDownloaded = downloadIntroductionBitmap(introductionData);
                if (introductionImageDownloaded) {

                    //首页弹层展示中则不展示
                    boolean homepageModal = ModalState.isModalShowing(AppContextHolder.getAppContext(), "homepage_modal");
                    // Returning false here keeps the entry undisplayed, so it is tried again on a
                    // later pass while its time window lasts.
                    if (homepageModal) {
                        return false;
                    }

                    // The mask is started from the top activity itself, on that activity's main
                    // looper, after the preparation done on the calling thread.
                    new Handler(topAct.getMainLooper()).post(new StartMaskActivityRunnable(this, topAct, introductionData, guideData));
                    return true;
                } else {
                    if (DEBUG) {
                        Log.d("IntroductionManager", "showNovelIntroduction net mask image is not correct ");
                    }
                }
            }

        }
        return false;
    }

    /**
     * 显示首页浮层，成功返回true，失败返回false
     */
    private boolean showHomeIntroduction(final PageGuide guideData) {
        // Checks run in order and the first failing one returns false; the image download comes
        // before the feed, voice and lock screen checks, so a later failure still leaves the
        // bitmap cached for the next attempt.
        if (guideData == null) {
            return false;
        }
        TemplateBase introductionData = guideData.template;
        if (introductionData == null) {
            return false;
        }
        boolean introductionImageDownloaded = downloadIntroductionBitmap(introductionData);
        if (!introductionImageDownloaded) {
            return false;
        }
        if (!FeedFragment.sIntroductionEnabled) {
            return false;
        }
        if (HomeVoiceSearchController.isVoiceActive()) {
            return false;
        }
        // Applies only to guides whose type is "lockscreen"; any other type passes.
        if (!canShowOnLockscreen(guideData)) { //检测锁屏
            return false;
        }

        Activity topAct = ActivityTracker.getTopActivity();
        MainContext mainContext = null;
        if (topAct != null && (topAct instanceof MainContextProvider)) {
            mainContext = ((MainContextProvider) topAct).getMainContext();
        }
        // A null main context, when there is no top activity or it is not a MainContextProvider,
        // is treated like being on home, so the mask can still be posted.
        if (mainContext == null || mainContext.isHome()) {
            //首页弹层展示中则不展示
            boolean homepageModal = ModalState.isModalShowing(AppContextHolder.getAppContext(), "homepage_modal");
            if (homepageModal) {
                return false;
            }


            // Posted with only the application context, since there may be no suitable top
            // activity to start from.
            new Handler(Looper.getMainLooper()).post(new ShowMaskActivityRunnable(this, introductionData, guideData));
            return true;
        }

        return false;
    }

    /**
     * Returns true without any network access for templates that are not ImageTemplate and for
     * image URLs already in the cache. Otherwise it runs a synchronous HTTP GET, decodes the body
     * and caches the bitmap under its URL; no network, a null decode or any exception returns
     * false and caches nothing. Example: after one successful download, a second call with the
     * same URL returns true straight from the cache.
     */
    private boolean downloadIntroductionBitmap(TemplateBase introductionData) {
        String url = null;
        Bitmap cached = null;
        boolean downloadSucceed = true;
        if (introductionData instanceof ImageTemplate) {
            ImageTemplate imageTemplate = (ImageTemplate) introductionData;
            url = imageTemplate.imageUrl;
            cached = IntroductionDataManager.getInstance().getBitmap(url);
            if (cached == null) {
                boolean networkAvailable = ConfiguredConnectManager.isNetworkConnected(AppContextHolder.getAppContext());
                if (!networkAvailable) {
                    downloadSucceed = false;
                    if (DEBUG) {
                        Log.d("IntroductionManager", "download introduction bitmap fail: network unavailable");
                    }
                } else {
                    InputStream inputStream = null;
                    try {
                        // executeSync blocks the calling thread until the response is available;
                        // the body stream is closed in the finally block.
                        inputStream = HttpManager.getDefault(AppContextHolder.getAppContext()).getRequest().url(url).build().executeSync()
                                .body().byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap == null) {
                            downloadSucceed = false;
                            if (DEBUG) {
                                Log.d("IntroductionManager", "download introduction bitmap fail: bitmap null");
                            }
                        } else {
                            IntroductionDataManager.getInstance().putBitmap(url, bitmap);
                        }
                    } catch (Exception e) {
                        downloadSucceed = false;
                        if (DEBUG) {
                            Log.d("IntroductionManager", "download introduction bitmap fail: excetpion:" + e.getMessage());
                        }
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                if (DEBUG) {
                                    Log.d("IntroductionManager", "close fail:" + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
        return downloadSucceed;
    }

    /**
     * Same as postShowIntroduction with a delay of zero.
     */
    public void scheduleShowIntroduction() {
        postShowIntroduction(0);
    }

    public void postShowIntroduction(int delayTime) {
        // The delay is passed through ShowIfNeededRunnable to showIntroductionIfNeeded; the check
        // itself is submitted to TaskExecutor under the name "introduction" instead of running in
        // the caller.
        TaskExecutor.execute(new ShowIfNeededRunnable(this, delayTime), "introduction");
    }


    public void showIntroductionIfNeeded(int showDelay) {
        if (DEBUG) {
            Log.d("IntroductionManager", "Show introduction if needed");
        }
        final IntroductionDataManager dataManager = IntroductionDataManager.getInstance();
        // May be the cached list, so setting displayed below also changes the in-memory copy
        // shared with other callers.
        PageGuideList data = dataManager.loadData();
        if (data == null) {
            if (DEBUG) {
                Log.d("IntroductionManager", "introduction data null");
            }
            return;
        }

        List<PageGuide> pageGuideList = data.pageGuides;
        boolean guideDataChanged = false;
        // Every entry is checked; there is no stop after a success, so several pages can each post
        // a mask in one pass.
        for (PageGuide guideData : pageGuideList) {
            if (TextUtils.equals(guideData.page, "index") || TextUtils.equals(guideData.page, "novel") || TextUtils.equals(guideData.page, "message")) {

                // Persisted flag: once saved as true, the entry is skipped on every later pass.
                if (guideData.displayed) { //检测guideData是否处于displayed状态
                    if (DEBUG) {
                        Log.d("IntroductionManager", "Guide data already displayed once");
                    }
                    continue;
                }
                long currentTime = System.currentTimeMillis() / 1000;
                // Times are seconds since the epoch and both bounds are inclusive: with startTime
                // 100 and endTime 200, seconds 100 and 200 qualify but 201 does not.
                if (currentTime >= guideData.startTime && currentTime <= guideData.endTime) {

                    //开始调用如果成功则置true
                    boolean success = false;
                    if (TextUtils.equals(guideData.page, "index")) {
                        success = showHomeIntroduction(guideData);
                    } else if (TextUtils.equals(guideData.page, "novel")) {
                        success = showNovelIntroduction(guideData);

                    } else if (TextUtils.equals(guideData.page, "message")) {
                        success = showMessageIntroduction(guideData);
                    } else {
                        guideData.displayed = true;
                        guideDataChanged = true;
                    }
                    if (success) {
                        guideData.displayed = true;
                        guideDataChanged = true;
                        if (DEBUG) {
                            Log.d("IntroductionManager", "Show introduction succeed");
                        }
                    } else {
                        if (DEBUG) {
                            Log.d("IntroductionManager", "Show introduction fail");
                        }
                    }

                } else {
                    if (DEBUG) {
                        Log.d("IntroductionManager", "Guide data time invalid. currentTime:" + currentTime + ",startTime:" + guideData.startTime + ",endTime:" + guideData.endTime);
                    }
                }
            }
        }
        // Written once after the loop, and only if some entry changed, rather than once per entry.
        if (guideDataChanged) {
            dataManager.saveData(data);
        }
    }

    /**
     * With notifications disabled the message guide is shown through the home path; with them
     * enabled it returns true without showing anything, so the entry is marked displayed and never
     * tried again.
     */
    private boolean showMessageIntroduction(PageGuide guideData) {
        if (!NotificationUtils.isNotificationEnabled2(AppContextHolder.getAppContext())) {
            return showHomeIntroduction(guideData);
        } else {
            return true;
        }
    }

    /**
     * Returns false when a "lockscreen" guide finds the lock screen already on through the content
     * provider query or enabled in preferences; migrateConfig runs before the preference is read.
     */
    private boolean canShowOnLockscreen(PageGuide guideData) {
        if (TextUtils.equals(guideData.type, "lockscreen")) { //业务上检测锁屏
            ContentProviderQuery query = new ContentProviderQuery();
            boolean lockScreenOn = query.isLockScreenOn();
            if (lockScreenOn) { //如果打开了锁屏，则引导不显示！
                return false;
            } else {
                LockScreenPrefs.migrateConfig();
                boolean lockScreenEnabled = LockScreenPrefs.isLockScreenEnabled(AppContextHolder.getAppContext());
                if (lockScreenEnabled) { //如果已启用锁屏，则引导不显示！
                    return false;
                }
            }
        }
        return true;
    }


    public void setShowing(boolean showing) {
        synchronized (mLock) {
            mShowing = showing;
        }
    }

    /**
     * Guards mShowing for setShowing and isShowing.
     */
    public final Object mLock = new Object();

    public boolean isShowing() {
        synchronized (mLock) {
            return mShowing;
        }
    }
}
