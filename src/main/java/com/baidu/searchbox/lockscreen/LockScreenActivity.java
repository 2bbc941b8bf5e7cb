/*
 * A lock screen that pages horizontally through news and video cards over the wallpaper, with a
 * clock, a notification banner, settings and notification buttons and a swipe-to-unlock widget.
 * onCreate sets a root layout built in code, then init wires the views and receivers and starts a
 * chain that loads cached cards on a worker thread and then refreshes on the UI thread.
 * dataManager holds the card list that pageAdapter and viewPager display. Placeholder cards tagged
 * "nonet" or "nodata" are appended when there is no network or no content, tracked by
 * noNetPending, pendingIndex and noDataPending, and removed once real cards arrive. Display
 * reports are batched on a separate handler thread, and on destroy the unread cards after the
 * furthest page read are written back to the database.
 */
package com.baidu.searchbox.lockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.lockscreen.data.LockScreenCacheManager;
import com.baidu.searchbox.lockscreen.data.LockScreenDataManager;
import com.baidu.searchbox.lockscreen.data.LockScreenItemCache;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.model.LockScreenModel;
import com.baidu.searchbox.lockscreen.model.NoticeEvent;
import com.baidu.searchbox.lockscreen.report.ItemType;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.baidu.searchbox.lockscreen.report.ReportEvent;
import com.baidu.searchbox.lockscreen.template.AnimationHolder;
import com.baidu.searchbox.lockscreen.template.LockScreenNoNetworkView;
import com.baidu.searchbox.lockscreen.template.playback.VideoPlayer2;
import com.baidu.searchbox.lockscreen.util.ActivityStack;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.lockscreen.util.RefreshCounter;
import com.baidu.searchbox.lockscreen.view.LockScreenClock;
import com.baidu.searchbox.lockscreen.view.LockScreenRootLayout;
import com.baidu.searchbox.lockscreen.view.LockScreenLayoutMonitor;
import com.baidu.searchbox.lockscreen.view.LockScreenPagerAdapter;
import com.baidu.searchbox.lockscreen.view.LockScreenUnlockWidget;
import com.baidu.searchbox.lockscreen.view.LockScreenViewPager;
import com.baidu.searchbox.lockscreen.view.ScalePageTransformer;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenActivity extends Activity implements LockScreenPageCallback {
    /**
     * Gates every debug log and trace in this class; read once from LockScreenUtil.GLOBAL_DEBUG
     * when the class loads.
     */
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    /**
     * Page index used to play or pause video in lifecycle and network callbacks and to toggle
     * clickability in setScrollEnabled; starts at 0.
     */
    public int currentPageIndex = 0;
    public LockScreenPagerAdapter pageAdapter;
    public LockScreenDataManager dataManager;
    public LinearLayout statusView;
    public RelativeLayout barLayout;
    public LockScreenViewPager viewPager;
    public LockScreenRootLayout rootView;
    public LockScreenUnlockWidget unlockWidget;
    public LinearLayout noticeLayout;
    public LockScreenClock clockView;
    public ImageView noticeImage;
    public TextView noticeTime;
    public TextView noticeTitle;
    public TextView noticeText;
    public ImageView settingsButton;
    public ImageView notificationButton;
    public View unlockMaskView;
    public Handler mainHandler;
    public Runnable dismissNoticeRunnable;
    public Context mContext;
    public int savedIndex = 0;
    public View.OnClickListener clickListener;
    public boolean noticeEnabled = true;
    /**
     * Set only when a refresh returns at least one card, from the timestamp parsed out of the
     * group's subtitle, and then persisted through the data manager.
     */
    public long lastRefreshTime;
    /**
     * True between onResume and onPause; onNoticeEvent drops notices while it is false.
     */
    public boolean resumed = false;
    /**
     * Starts muted and is reset to true in each onCreate; exposed through setVideoMute and
     * isVideoMute.
     */
    public boolean videoMute = true;
    public ScalePageTransformer pageTransformer;
    public ImageView settingsNewTip;
    public ImageView notificationNewTip;
    public LockScreenModel lockScreenModel;
    /**
     * Static, so it keeps the last non-empty "start_from" extra across activity instances; an
     * intent without that extra leaves the old value.
     */
    public static String startFrom = "default";

    /**
     * Position of the no-network placeholder, or -1 before one has been inserted.
     */
    public int noNetPageIndex = -1;
    /**
     * True while a no-network placeholder is in the list; pendingIndex tracks its position and is
     * decremented by removeViewPage.
     */
    public boolean noNetPending = false;
    public int pendingIndex = -1;

    /**
     * True while the no-data placeholder is present; handleRefreshResult removes page 0 when real
     * cards arrive and this is set.
     */
    public boolean noDataPending = false;
    /**
     * Guards initViewPager so the page transformer, adapter binding and page-change listener are
     * set up once.
     */
    public boolean viewPagerInitialized;
    public CloseReceiver closeReceiver;
    public Handler uiHandler;
    /**
     * Message code that TimeoutHandler treats as a request to finish the activity.
     */
    public static int finishWhat = 1;
    public HandlerThread reportThread;
    /**
     * Handler on reportThread's looper that batches card display reports; see ReportHandler.
     */
    public Handler reportHandler;

    @Override
    protected void onResume() {
        // Scrolling, the unlock widget and page clicks are disabled first;
        // restorePageStateFromCache at the end either re-enables them or starts a dismiss
        // animation.
        setScrollEnabled(false);
        applyFullscreen();
        super.onResume();
        startFingerprintAuth();

        if (LockScreenActivity.DEBUG) {
            Log.i("LockScreenActivity", "onResume!playVideoPageByWifi！");
            DebugTrace.rt("LockScreenActivity--onResume");
        }
        // Video starts here only if the window already has focus; otherwise onWindowFocusChanged
        // starts it when focus arrives.
        if (this.hasWindowFocus()) {
            if (LockScreenActivity.DEBUG) {
                Log.i("LockScreenActivity", "onResume playVideoPageByWifi！");
            }
            this.playVideoPage(this.currentPageIndex, 0);
        }
        resumed = true;
        ActivityStack.getInstance().finishAll();
        // Any banner still showing from a previous notice is hidden and the clock shown again.
        noticeLayout.setVisibility(View.GONE);
        clockView.setVisibility(View.VISIBLE);
        // The notification setting is re-read on every resume so a change made in settings takes
        // effect without recreating the activity.
        noticeEnabled = PreferenceUtils2
                .getBoolean("key_lockscreen_notifi", true);
        if (noticeEnabled) {
            notificationButton.setVisibility(View.VISIBLE);
        } else {
            notificationButton.setVisibility(View.GONE);
            notificationNewTip.setVisibility(View.GONE);
        }
        // Paired with endHomeFlow in onPause and onDestroy.
        LockScreenReporter.beginHomeFlow();
        restorePageStateFromCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the screen still on, the video is left to onStop or a focus loss to pause.
        if (!LockScreenUtil.isScreenOn(this)) {
            this.pauseVideoPage(this.currentPageIndex, 0);
        }
        // Cancels fingerprint listening started in onResume; isFingerprintAvailable creates a new
        // signal before the next authenticate call.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        resumed = false;
        LockScreenReporter.endHomeFlow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (LockScreenActivity.DEBUG) {
            Log.i("LockScreenActivity", "onStop");
        }
        this.pauseVideoPage(this.currentPageIndex, 0);
        if (mainHandler != null && dismissNoticeRunnable != null) {
            mainHandler.removeCallbacks(dismissNoticeRunnable);
        }
        if (reportHandler != null) {
            // A pending delayed flush is replaced by an immediate one, so display reports already
            // batched are sent when the screen is stopped instead of after the full interval.
            if (reportHandler.hasMessages(2)) {
                reportHandler.removeMessages(2);
                reportHandler.sendEmptyMessage(2);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due run before the looper stops, but drops ones still
        // scheduled for later.
        if (reportThread != null) {
            reportThread.quitSafely();
        }

        ActivityStack.getInstance().finishAll();
        LockScreenReporter.endHomeFlow();
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        rootView.onDestroy();
        // Must run before the activity is gone so the unread tail of the current card list is
        // stored for the next launch.
        restoreCachedItems();
        RxBus.unregister(this);
        // Unregisters the connectivity receiver registered in onCreate.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("finger", "onCreate");
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bun = intent.getExtras();
            // Only a non-empty extra replaces the static value.
            if (bun != null && !TextUtils.isEmpty(bun.getString("start_from"))) {
                startFrom = bun.getString("start_from");
            }
        }
        // The layout is built in code and set as content before init, whose findViewById calls
        // resolve ids inside this root.
        rootView = new LockScreenRootLayout(this,
                new LockScreenLayoutMonitor(this));
        setContentView(rootView);
        applyFullscreen();
        // Created on the main thread, so its messages and posted runnables run on the UI thread.
        uiHandler = new TimeoutHandler(LockScreenActivity.this);
        dataManager = new LockScreenDataManager();

        init();
        IntentFilter mLockScreenFilter = new IntentFilter();
        mLockScreenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, mLockScreenFilter);
        // A dedicated looper thread keeps report batching off the UI thread; its looper is
        // available once start returns.
        reportThread = new HandlerThread("ReportHandlerThread");
        reportThread.start();
        reportHandler = new ReportHandler(this, reportThread.getLooper());
        LockScreenReporter.homeVisible = false;
        videoMute = true;
        if (DEBUG) {
            DebugTrace.rt("LockScreenActivity--onCreate");
        }
    }

    /**
     * 初始化各个组件及相关信息
     */
    public void init() {
        // set background
        try {
            // The system wallpaper becomes the window background; if it is null or any exception
            // is thrown, only a debug log is written and the default background stays.
            WallpaperManager wallManager = WallpaperManager.getInstance(this);
            Drawable drawable = wallManager.getDrawable();
            if (drawable != null) {
                getWindow().setBackgroundDrawable(drawable);
            } else if (DEBUG) {
                Log.e("LockScreenActivity", "failed to capture wall pager");
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("LockScreenActivity", "Exception: failed to capture wall pager");
            }
        }

        LockScreenUtil.setWindowLockFlags(this);
        mContext = getApplicationContext();
        barLayout = (RelativeLayout) findViewById(LockscreenResources.Id2.lockscreen_bar);
        statusView = (LinearLayout) findViewById(LockscreenResources.Id2.lockscreen_status_view);
        settingsNewTip = (ImageView) findViewById(LockscreenResources.Id2.lockscreen_settings_newtip);
        notificationNewTip = (ImageView) findViewById(LockscreenResources.Id2.lockscreen_notification_newtip);
        viewPager = (LockScreenViewPager) findViewById(LockscreenResources.Id2.lockscreen_viewpager);
        viewPager.setmListener(this);
        noticeLayout = (LinearLayout) findViewById(LockscreenResources.Id2.lockscreen_notify);
        clockView = (LockScreenClock) findViewById(LockscreenResources.Id2.clock);
        noticeImage = (ImageView) findViewById(LockscreenResources.Id2.notify_img);
        noticeTime = (TextView) findViewById(LockscreenResources.Id2.notify_time);
        noticeTitle = (TextView) findViewById(LockscreenResources.Id2.notify_title);
        noticeText = (TextView) findViewById(LockscreenResources.Id2.notify_text);
        settingsButton = (ImageView) findViewById(LockscreenResources.Id2.lockscreen_settings);
        notificationButton = (ImageView) findViewById(LockscreenResources.Id2.lockscreen_notification);
        unlockMaskView = findViewById(LockscreenResources.Id2.unlock_masking);
        // The unlock mask starts fully transparent.
        unlockMaskView.setAlpha(0);

        logoView = (ImageView) findViewById(LockscreenResources.Id2.lockscreen_logo);
        logoText = (TextView) findViewById(LockscreenResources.Id2.lockscreen_logo_text);

        LockScreenUtil.layoutForScreenRatio(this);
        // Creates pageAdapter and starts loading cards; onResume and the page methods rely on
        // pageAdapter existing after init.
        loadLockScreensFromDb();
        if (PreferenceUtils2.getBoolean("key_lockscreen_notifi", true)) {
            noticeImage.setVisibility(View.VISIBLE);
        } else {
            noticeImage.setVisibility(View.GONE);
        }
        // New-item dots on settings and notifications show until the matching preference records
        // that they were read.
        if (!LockScreenPrefs.isSettingsRead()) {
            settingsNewTip.setVisibility(View.VISIBLE);
        } else {
            settingsNewTip.setVisibility(View.GONE);
        }
        if (!LockScreenPrefs.isNotificationRead()) {
            notificationNewTip.setVisibility(View.VISIBLE);
        } else {
            notificationNewTip.setVisibility(View.GONE);
        }

        // Any broadcast with action "close_lockscreen_action" finishes this activity.
        closeReceiver = new CloseReceiver();
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("close_lockscreen_action");
        registerReceiver(closeReceiver, broadcastFilter);

        unlockWidget = (LockScreenUnlockWidget) findViewById(LockscreenResources.Id2.unlock_widget);
        unlockWidget.setEnabled(true);
        unlockWidget.setOnUnLockListener(new SwipeListener(this));
        clickListener = new LockScreenClickListener(this);
        settingsButton.setOnClickListener(clickListener);
        notificationButton.setOnClickListener(clickListener);

        // Used only to schedule and cancel dismissNoticeRunnable, which hides the notice banner.
        mainHandler = new Handler(Looper.getMainLooper());
        dismissNoticeRunnable = new ViewSwitchRunnable(this);
        // NoticeEvent delivery is registered here and unregistered in onDestroy through
        // RxBus.unregister.
        RxBus.subscribeSticky(this, NoticeEvent.class, new NoticeEventAction(this));
    }

    /**
     * Restores full opacity on the status, notice and bar layouts and on the pager children
     * currently attached, not on every page in the adapter.
     */
    void resetViewAlpha() {
        statusView.setAlpha(1.0f);
        noticeLayout.setAlpha(1.0f);
        barLayout.setAlpha(1.0f);
        int pageCount = viewPager.getChildCount();
        for (int i = 0; i < pageCount; i++) {
            viewPager.getChildAt(i).setAlpha(1.0f);
        }
    }

    /**
     * A card is marked read only the first time: when it has item data, is not yet read and
     * enabled is false, it gets the current time as label, is persisted and queues a display
     * report. maxReadPage advances for any card with item data, so reading pages 0, 1 and 4 leaves
     * it at 4. Placeholder cards built without item data never move it.
     */
    void markPageRead(int index) {
        LockScreenCard data = dataManager.getItemAt(index);
        if (data != null && data.itemData != null) {
            if (!data.isRead && !data.enabled) {
                data.isRead = true;
                data.label = String.valueOf(System.currentTimeMillis());
                dataManager.updateItem(data, true);
                reportPageShown(data);
            }
            if (index > maxReadPage) {
                maxReadPage = index;
            }
        }
    }

    /**
     * Furthest page index seen; restoreCachedItems keeps only the cards after it.
     */
    public int maxReadPage = 0;

    /**
     * Pager, status, bar and notice layouts get the same target scale and duration so they move as
     * one.
     */
    void animateScale(float scaleX, float scaleY, int duration) {
        viewPager.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
        statusView.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
        barLayout.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
        noticeLayout.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration);
    }

    /**
     * A new adapter is created on every call; the task chain then runs the history load on a
     * worker thread followed by the refresh on the UI thread, in that order.
     */
    public void loadLockScreensFromDb() {
        pageAdapter = new LockScreenPagerAdapter(this, this);

        TaskManager tm = new TaskManager("load_lockscreens_from_DB", true);
        tm.addTask(new LoadHistoryTask(this, Task.RunningStatus.WORK_THREAD))
                    .addTask(new RefreshLockScreenTask(this, Task.RunningStatus.UI_THREAD))
                    .execute();
    }

    /**
     * Runs on reportThread. Message 1 appends one card to the current batch and, if no flush is
     * pending, schedules message 2 after the model's reportInterval, or 30000 ms without a model.
     * Message 2 sends the batch and clears it. Cards shown at 0 s, 5 s and 12 s with the default
     * interval go out as one report at 30 s with three items.
     */
    private static class ReportHandler extends Handler {

        public JSONObject reportJson = null;

        public JSONArray itemArray = null;


        /**
         * Weak, so a queued message does not keep a finished activity alive.
         */
        public WeakReference<LockScreenActivity> activityRef;

        public ReportHandler(LockScreenActivity lockScreenActivity, Looper looper) {
            super(looper);
            activityRef = new WeakReference<>(lockScreenActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LockScreenCard data = (LockScreenCard) msg.obj;
                    try {
                        // The batch header is created lazily with the first card after each flush.
                        if (reportJson == null) {
                            reportJson = new JSONObject();
                            reportJson.put("action_id", "display");
                            reportJson.put("from", "lock_screen");
                            reportJson.put("action_info", "page_lock_screen");
                        }
                        if (itemArray == null) {
                            itemArray = new JSONArray();
                        }
                        JSONObject item = new JSONObject();
                        item.put("id", data.id);
                        item.put("ext", data.actionGroup.extInfo);
                        // Putting at index length appends the item to the array.
                        itemArray.put(itemArray.length(), item);
                        reportJson.put("item", itemArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (DEBUG) {
                        Log.i("LockScreenActivity", " model: " + reportJson.toString());
                    }
                    // Only one delayed flush is scheduled per batch; later cards join it.
                    if (!hasMessages(2)) {
                        Message msgSend = Message.obtain();
                        msgSend.what = 2;
                        LockScreenActivity activity = activityRef.get();
                        long interval = 30000L;
                        if (activity != null && activity.lockScreenModel != null) {
                            interval = activity.lockScreenModel.reportInterval;
                        }
                        if (DEBUG) {
                            Log.i("LockScreenActivity", "sendMessageDelayed 2 interval:" + interval);
                        }
                        sendMessageDelayed(msgSend, interval);
                    }
                    break;
                case 2:
                    if (DEBUG && reportJson != null) {
                        Log.i("LockScreenActivity", "reportCardItemDisplay" + reportJson.toString());
                    }
                    // A flush with no collected cards sends nothing.
                    if (reportJson != null) {
                        LockScreenReporter.reportCardDisplay(reportJson.toString());
                    }
                    reportJson = null;
                    itemArray = null;
                    break;
            }
        }
    }

    /**
     * Cards read from the database are cached into the data manager. The result is false only when
     * at least two cards were loaded; with one card or none it is true. event is used only for
     * debug logging.
     */
    boolean handleHistoryLoad(ArrayList<LockScreenCard> lockScreenCards, int event) {
        boolean noNetworkPageInserted = false;
        int size = lockScreenCards.size();
        if (DEBUG) {
            Log.e("LockScreenActivity", "handleLoadHistoryData size:" + size);
            int count = 0;
            for (LockScreenCard lockScreenCard : lockScreenCards) {
                if (lockScreenCard.itemData != null) {
                    Log.i("LockScreenActivity", "缓存数据库数据新闻" + count++ + ",title:" + lockScreenCard.itemData.title);
                }
            }
        }
        if (lockScreenCards != null && size > 0) {
            dataManager.cacheItems(lockScreenCards, true);
            if (size >= 2) {
                return noNetworkPageInserted;
            }
        } else if (event == 1 && DEBUG) {
            Log.e("LockScreenLoad", "加载失败，没有内容了");
        }
        return true;
    }

    /**
     * Merges a refresh result into the list. The refresh time defaults to now but is replaced by
     * the subtitle's parsed timestamp whenever a group is returned. With new cards, a no-data
     * placeholder at page 0 is dropped and a pending no-network placeholder is removed; otherwise
     * the pager is refreshed in place. With no cards, the no-network page stops its loading
     * indicator, or a no-data page is added once when the adapter is empty or event is "0".
     */
    void handleRefreshResult(LockScreenCardGroup pullModel, String event, int network) {
        ArrayList<LockScreenCard> newLockScreens = null;
        long refreshTimestamp = System.currentTimeMillis();
        if (pullModel != null) {
            newLockScreens = pullModel.cards;
            refreshTimestamp = dataManager.parseTimestamp(pullModel.subtitle);
        }
        if (DEBUG && newLockScreens != null) {
            Log.i("LockScreenActivity", "handlePullToRefresh newLockScreens.size():" + newLockScreens.size());
        }
        if (newLockScreens != null && newLockScreens.size() > 0) {
            lastRefreshTime = refreshTimestamp;
            if (noDataPending) {
                // The no-data placeholder is inserted only after an empty result, so it is assumed
                // to be the single page at index 0.
                removeViewPage(0);
                noDataPending = false;
            }
            if (DEBUG) {
                for (LockScreenCard model : newLockScreens) {
                    Log.i("LockScreenActivity", "handlePullToRefresh 去重前:" + model.id);
                }
            }
            // The debug logs print ids before and after merging, so mergeItems may change
            // newLockScreens before it is cached.
            dataManager.mergeItems(newLockScreens);
            if (DEBUG) {
                for (LockScreenCard model : newLockScreens) {
                    Log.i("LockScreenActivity", "handlePullToRefresh 去重后:" + model.id);
                }
            }
            dataManager.cacheItems(newLockScreens, false);
            dataManager.saveLastRefreshTime(lastRefreshTime);
            if (noNetPending) {
                // removeViewPage rebinds the adapter, which also shows the merged cards, so
                // restorePageState is not needed in this branch.
                removeViewPage(pendingIndex);
                noNetPending = false;
                pendingIndex = -1;
            } else {
                restorePageState();
            }
            RefreshCounter.recordRefresh();
        } else {
            if (noNetPending) {
                View view = pageAdapter.getViewAt(noNetPageIndex);
                if (view instanceof LockScreenNoNetworkView) {
                    ((LockScreenNoNetworkView) view).hideLoading();
                }
            } else if (pageAdapter.getCount() == 0 || TextUtils.equals(event, "0")) {
                if (!noDataPending) {
                    insertNoDataPage();
                    noDataPending = true;
                }
            }
        }
    }

    /**
     * Appends the no-network card at the end: with 5 cards it lands at index 5, which is recorded
     * as both noNetPageIndex and pendingIndex.
     */
    public void insertNoNetPage() {
        // Insert no net work view page.
        LockScreenCard model = new LockScreenCard();
        model.ctaText = "nonet";
        dataManager.insertItem(dataManager.getItemCount(), model);
        noNetPageIndex = dataManager.getItemCount() - 1;
        if (DEBUG) {
            Log.i("LockScreenActivity", "updateViewWithDelPage insertNoNetPageView!");
        }
        pageAdapter.refresh();
        noNetPending = true;
        pendingIndex = noNetPageIndex;
    }

    public void insertNoDataPage() {
        if (DEBUG) {
            Log.i("LockScreenActivity", "insertNoDataPageView!");
        }
        // The pager may not be set up yet when the first refresh is empty, so it is initialized
        // before the placeholder is added.
        if (!viewPagerInitialized) {
            initViewPager();
            viewPagerInitialized = true;
        }
        LockScreenCard model = new LockScreenCard();
        model.ctaText = "nodata";
        dataManager.insertItem(dataManager.getItemCount(), model);
        pageAdapter.refresh();
        noDataPending = true;
    }

    /**
     * The current page is captured before the removal and restored afterwards. An index of -1 or
     * one beyond the item count is ignored. Removing page 2 while page 2 is shown leaves the pager
     * at 2, now showing the card that followed. setAdapter rebuilds all pages, so the transformer
     * is set again, the page is marked read and its video started after 500 ms.
     */
    public void removeViewPage(int index) {
        final int currentItem = viewPager.getCurrentItem();
        if (DEBUG) {
            Log.i("LockScreenActivity", "updateViewWithDelPage index:" + index);
        }
        int count = dataManager.getItemCount();
        if (index != -1 && index < count) {
            LockScreenCard model = pageAdapter.getModel(index);
            dataManager.removeItem(model);
            pageAdapter.removeTemplate(index);
            if (noNetPending) {
                // Decremented on every removal while the no-network placeholder is pending.
                pendingIndex--;
            }
            if (DEBUG) {
                Log.i("LockScreenActivity", "updateViewWithDelPage notifyDataChanged!");
            }
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(currentItem);
            markPageRead(currentItem);
            uiHandler.postDelayed(new PlayPageRunnable(this, currentItem), 500L);
            viewPager.setPageTransformer(true, pageTransformer);
            updateLastPageFlag();
        }
    }

    private void initViewPager() {
        pageTransformer = new ScalePageTransformer();
        // The gap is a fixed fraction of the display width, roughly 10 px on a 1080 px wide
        // display before the int cast truncates it.
        int xmargin = (int) (DisplayUtils.getDisplayWidth(null) * .009259259f);
        viewPager.setPageMargin(xmargin);
        pageAdapter.setData(dataManager.getItems());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    void updateLastPageFlag() {
        // With 6 pages, only page 5 sets isLastPage.
        boolean isLast = (viewPager.getCurrentItem() == pageAdapter.getCount() - 1);
        viewPager.isLastPage = isLast;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        switch (event.getKeyCode()) {
            // Back and Menu are consumed so neither can leave the lock screen; all other keys get
            // default handling.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                isHandled = true;
                break;
            default:
                isHandled = super.onKeyDown(keyCode, event);
                break;
        }

        return isHandled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Video follows window focus: it plays when focus is gained and pauses when it is lost.
        if (hasFocus) {
            this.playVideoPage(this.currentPageIndex, 0);
        } else {
            this.pauseVideoPage(this.currentPageIndex, 0);
        }
    }

    public void applyFullscreen() {
        // Order matters: on Lollipop and later setupStatusBar sets layout flags that
        // hideVirtualBar then replaces with a set that still includes them.
        setupStatusBar();
        View decorView = getWindow().getDecorView();
        hideVirtualBar(decorView);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public void hideVirtualBar(View v) {
        if (v != null) {
            int uiOptions = v.getSystemUiVisibility();
            // On KitKat and later the existing flags are replaced, not merged, with sticky
            // immersive mode and a hidden navigation bar; earlier versions set the flags back
            // unchanged.
            uiOptions = APIUtils.hasKitKat() ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : uiOptions;
            v.setSystemUiVisibility(uiOptions);
        }
    }

    public void setupStatusBar() {
        //在低版本(4.4)时,由于没有沉浸式状态栏方法,设置FLAG_TRANSLUCENT_STATUS　状态栏半透明
        if (APIUtils.hasKitKat() && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 添加Flag把状态栏设为可绘制模式
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Needed so setStatusBarColor takes effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public FingerprintManager fingerprintManager;
    public CancellationSignal cancellationSignal;

    /**
     * Listening is on unless the provider value "fingerprint_listen" parses to false; a missing
     * value defaults to "true". authenticate runs only on Android M and later, with the permission
     * granted and availability confirmed. The null handler means callbacks arrive on the main
     * looper.
     */
    private void startFingerprintAuth() {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("finger", "av:" + isFingerprintAvailable());
        }
        if (Boolean.parseBoolean(LockScreenPrefs.getStringFromProvider("fingerprint_listen", String.valueOf(true)))
                && isFingerprintAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    if (LockScreenUtil.GLOBAL_DEBUG) {
                        Log.i("finger", "PERMISSION_GRANTED");
                    }
                    fingerprintManager.authenticate(null, cancellationSignal,
                            0, new FingerprintAuthCallback(this), null);
                }
            }
        }
    }

    /**
     * Returns true only on Android M or later with a secure keyguard, the fingerprint permission,
     * detected hardware and at least one enrolled fingerprint. After the keyguard and permission
     * checks pass, it also stores the fingerprint manager and a new cancellation signal, which
     * startFingerprintAuth and onPause use.
     */
    public boolean isFingerprintAvailable() {
        boolean isAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                return isAvailable;
            }
            if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT)
                    != PackageManager.PERMISSION_GRANTED) {
                return isAvailable;
            }

            fingerprintManager =
                    (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            cancellationSignal = new CancellationSignal();
            if (fingerprintManager.isHardwareDetected() &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    @Override
    public void requestCards() {
        // Uses event "0", the same value handleRefreshResult uses to decide that an empty result
        // shows the no-data page.
        dataManager.fetchLockScreen(loadCallback, "0");
    }

    @Override
    public void saveCardState(LockScreenCard model, boolean needRefreshData) {
        dataManager.saveItem(model, needRefreshData);
    }

    @Override
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    @Override
    public void dislikeCurrentCard() {
        // Placeholder pages tagged "nonet" cannot be dismissed; the condition reduces to a
        // non-null model whose ctaText is not "nonet". Scrolling is turned off before that check,
        // so a rejected dislike leaves it off.
        setScrollEnabled(false);
        int index = viewPager.getCurrentItem();
        LockScreenCard model = pageAdapter.getModel(index);
        if (model != null && (model == null || !TextUtils.equals("nonet",
                model.ctaText))) {
            LockScreenReporter.reportDislike(model);
            LockScreenReporter.homeVisible = true;
            LockScreenReporter.beginHomeFlow();
            loadPageContent(index);
        }
    }

    /**
     * Pauses any video on the page and plays the template's dismiss animation;
     * AnimationEndListener receives the page index. If the page has no template, scrolling stays
     * disabled.
     */
    public void loadPageContent(int index) {
        setScrollEnabled(false);
        if (pageAdapter.isVideoTemplate(index)) {
            pauseVideoPage(index, 0);
        }
        AnimationHolder holder = pageAdapter.getTemplate(index);
        if (holder != null) {
            holder.startDismissAnimation(new AnimationEndListener(this, index));
        }
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (DEBUG) {
                Log.i("LockScreenActivity", "LockBroadcastReceiver onReceive action:" + action);
            }
            if (TextUtils.equals("close_lockscreen_action", action)) {
                // Any broadcast reaching this receiver with the close action ends the lock screen.
                finish();
            }
        }
    }

    /**
     * Runs on the main thread; ignores messages once the activity is gone or finishing, and
     * finishes it only for the finishWhat code.
     */
    private static class TimeoutHandler extends Handler {

        public WeakReference<LockScreenActivity> activityRef;

        public TimeoutHandler(LockScreenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LockScreenActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity != null && !activity.isFinishing()) {
                if (finishWhat == msg.what) {
                    activity.finish();
                }
            }
        }

    }

    /**
     * Fills the gap left by a dismissed page by sliding its neighbours. With n pages: below n-2,
     * the next page and the one after it slide left; at n-2, only the last page; at the last index
     * above 1, the two previous pages slide right; with two pages and index 1, only page 0. The
     * neighbour taking the freed spot also gets the scale animation. Only a single page (index 0,
     * n 1) or an out-of-range index reaches the fallback.
     */
    void animateDismissPage(final int index) {
        int count = pageAdapter.getCount();
        View currentView = pageAdapter.getTemplateView(index);
        final int[] currentLoc = new int[2];
        currentView.getLocationOnScreen(currentLoc);
        final int currentLeft = currentLoc[0];

        Animation dismissAnimationSet = createScaleAnimation();
        // 边距和Viewpage之间的间隙值，防止出现黑线
        final int margin = (int) (DisplayUtils.getDisplayWidth(null) * .009259259f) - 1;

        //滑动第一页直接播放第二页的动画
        if (index < count - 2) {
            View view = pageAdapter.getTemplateView(index + 1);
            view.getLocationOnScreen(currentLoc);
            int left = currentLoc[0];
            // Offset that moves the next page onto the dismissed page's left edge: with
            // currentLeft 40, next left 1050 and margin 9, it shifts by -1019 px.
            Animation showAnimationSet1 = createTranslate(0, currentLeft - left - margin, 0, 0);
            View secondNextView = pageAdapter.getTemplateView(index + 2);
            secondNextView.getLocationOnScreen(currentLoc);
            Animation showAnimationSet2 = createTranslate(0, left - currentLoc[0], 0, 0);
            currentView = view;
            playAnimations(view, index, dismissAnimationSet, showAnimationSet1);
            showView(currentView);
            // The second neighbour passes -1 as its page index.
            playAnimations(secondNextView, -1, showAnimationSet2);
        } else if (index == count - 2) {
            View view = pageAdapter.getTemplateView(index + 1);
            view.getLocationOnScreen(currentLoc);
            int left = currentLoc[0];
            Animation showAnimationSet1 = createTranslate(0, currentLeft - left - margin, 0, 0);
            currentView = view;
            playAnimations(view, index, dismissAnimationSet, showAnimationSet1);
            showView(currentView);
        } else if (index == count - 1 && index > 1) {
            View previousView = pageAdapter.getTemplateView(index - 1);
            previousView.getLocationOnScreen(currentLoc);
            int left = currentLoc[0];
            Animation showAnimationSet1 = createTranslate(0, currentLeft - left - margin, 0, 0);
            View secondPreviousView = pageAdapter.getTemplateView(index - 2);
            secondPreviousView.getLocationOnScreen(currentLoc);
            Animation showAnimationSet2 = createTranslate(0, left - currentLoc[0], 0, 0);
            currentView = previousView;
            playAnimations(currentView, index, dismissAnimationSet, showAnimationSet1);
            showView(currentView);
            playAnimations(secondPreviousView, -1, showAnimationSet2);
        } else if (index == (-- count) && index == 1) {
            View previousView = pageAdapter.getTemplateView(index - 1);
            previousView.getLocationOnScreen(currentLoc);
            int left = currentLoc[0];
            Animation showAnimationSet1 = createTranslate(0, currentLeft - left - margin, 0, 0);
            currentView = previousView;
            playAnimations(currentView, index, dismissAnimationSet, showAnimationSet1);
            showView(currentView);
        } else {
            // No neighbour to animate: the page is removed after 300 ms, scrolling is restored and
            // more cards are requested when online.
            postPageSwitch(index);
            setScrollEnabled(true);
            if (NetworkUtils.isNetworkConnected(this)) {
                dataManager.fetchLockScreen(loadCallback, "0");
            }
        }
    }

    private void showView(View view) {
        LockScreenUtil.playReversalAnim(view, 1.0f);
    }

    void postPageSwitch(final int index) {
        // The 300 ms delay matches the duration that playAnimations gives each animation set.
        uiHandler.postDelayed(new RemoveViewPageRunnable(this, index), 300);
    }

    private void playAnimations(final View itemView, final int index,
                                Animation... animationSet) {
        // The set shares one interpolator, runs all parts for 300 ms and keeps the final transform
        // after it ends; the listener is told which page index it belongs to.
        AnimationSet animations = new AnimationSet(true);
        for (Animation animation : animationSet) {
            animations.addAnimation(animation);
        }
        animations.setDuration(300);
        animations.setFillAfter(true);
        animations.setAnimationListener(new IndexAnimationListener(this, index));
        itemView.startAnimation(animations);
    }

    private Animation createTranslate(float fromX, float toX,
                                      float fromY, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        return translateAnimation;
    }

    private Animation createScaleAnimation() {
        // Grows the view by about 15 percent, pivoting on its left edge and vertical centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1494253f, 1.0f,
                1.1494253f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        return scaleAnimation;
    }

    /**
     * Requests more cards when the user reaches the fourth-from-last or the last page: with 10
     * pages, index 6 or 9. Offline with cards present, the no-network placeholder is appended
     * once.
     */
    void loadMoreIfNeeded(int index) {
        int pageCount = pageAdapter.getCount();
        if (index == pageCount - 4 || index == pageCount - 1) {
            if (NetworkUtils.isNetworkConnected(this)) {
                dataManager.fetchLockScreen(loadCallback, "0");
            } else if (dataManager.getItems().size() != 0) {
                if (!noNetPending) {
                    insertNoNetPage();
                }
            }
        }
    }

    public ImageView logoView;
    public TextView logoText;
    public NetworkReceiver networkReceiver;

    public LockScreenDataManager.FetchCallback loadCallback = new FetchListener(this);

    /**
     * Replaces the database cache with the cards after maxReadPage, skipping "nonet" and "nodata"
     * placeholders. With 8 pages and maxReadPage 3, cards 4 to 7 are kept. If every page was read,
     * the cache is cleared and an empty list inserted.
     */
    private void restoreCachedItems() {
        List<LockScreenCard> cachedItems = pageAdapter != null ? pageAdapter.getModels() : null;
        if (cachedItems != null) {
            if (DEBUG) {
                Log.i("LockScreenActivity", "存储的前list：");
                int count = 0;
                for (LockScreenCard lockScreenCard : cachedItems) {
                    if (lockScreenCard.itemData != null) {
                        Log.i("LockScreenActivity", "新闻" + count++ + ",title:" + lockScreenCard.itemData.title);
                    }
                }
            }
            int s = cachedItems.size();
            ArrayList<LockScreenCard> cachedNTail = new ArrayList<>();
            // keep only the pages after the last one that was read
            for (int i = maxReadPage + 1; i < s; i++) {
                LockScreenCard item = cachedItems.get(i);
                if (!TextUtils.equals(item.ctaText, "nonet") && !TextUtils.equals(item.ctaText, "nodata")) {
                    cachedNTail.add(item);
                }
            }
            if (dataManager != null) {
                dataManager.clearDbCache();
                dataManager.insertItemsToDb(cachedNTail);
            }
            if (DEBUG) {
                Log.i("LockScreenActivity", "存储的未展现的新闻list：");
                int count = 0;
                for (LockScreenCard lockScreenCard : cachedNTail) {
                    if (lockScreenCard.itemData != null) {
                        Log.i("LockScreenActivity", "新闻" + count++ + ",title:" + lockScreenCard.itemData.title);
                    }
                }
            }
        }
    }

    /**
     * Starts the page's video only when the screen is on, video is enabled by the model (or there
     * is no model), LockScreenModel is available, the page is a video template, Wi-Fi is connected
     * and Wi-Fi autoplay is on. A positive delay posts the start to uiHandler instead of starting
     * now.
     */
    public void playVideoPage(int index, int delayed) {
        if (DEBUG) {
            Log.i("LockScreenActivity", "playVideoPageByWifi!");
        }
        if (!LockScreenUtil.isScreenOn(this) || (lockScreenModel != null && !lockScreenModel.videoEnabled) || !LockScreenModel.isAvailable()) {
            return;
        }
        if (pageAdapter.isVideoTemplate(index)) {
            if (!NetworkUtils.isWifiNetworkConnected(this)) {
                return;
            }
            if (!SizeUtils.isWifiAutoPlayEnabled()) {
                return;
            }
            VideoPlayer2 videoComponent = (VideoPlayer2) pageAdapter.getTemplate(index);
            if (!videoComponent.isPlaying()) {
                // Clears every pending runnable and message on uiHandler, including delayed page
                // removals and finish messages queued by other code.
                uiHandler.removeCallbacksAndMessages(null);
                if (delayed == 0) {
                    pageAdapter.startPlayVideo(videoComponent);
                } else {
                    uiHandler.postDelayed(new AddTemplateRunnable(this, videoComponent), delayed);
                }
            }
        }
    }

    /**
     * Stops the page's video only if it is playing. There is no screen or network check, so it can
     * run from any lifecycle or network callback.
     */
    public void pauseVideoPage(int index, int delayed) {
        synchronized (LockScreenActivity.this) {
            if (pageAdapter.isVideoTemplate(index)) {
                final VideoPlayer2 videoComponent = (VideoPlayer2) pageAdapter.getTemplate(index);
                if (videoComponent.isPlaying()) {
                    uiHandler.removeCallbacksAndMessages(null);
                    if (delayed == 0) {
                        pageAdapter.stopPlayVideo(videoComponent);
                    } else {
                        uiHandler.postDelayed(new RemoveTemplateRunnable(this, videoComponent), delayed);
                    }
                }
            }
        }
    }

    /**
     * Brings the pager in line with the data manager after a refresh: it sets up the pager once,
     * marks the current page read, notifies the adapter, starts video after 500 ms and sets the
     * page transformer again.
     */
    void restorePageState() {
        int index = viewPager.getCurrentItem();
        if (!viewPagerInitialized) {
            initViewPager();
            viewPagerInitialized = true;
        }
        if (DEBUG) {
            for (LockScreenCard model : dataManager.getItems()) {
                if (model.itemData != null) {
                    Log.i("LockScreenActivity", "lockScreenBaseModel:" + model.itemData.title);
                }
            }
        }
        markPageRead(index);
        pageAdapter.notifyDataSetChanged();
        if (DEBUG) {
            Log.i("LockScreenActivity", "updateViewData currentPageIndex:" + index);
        }
        playVideoPage(index, 500);
        viewPager.setPageTransformer(true, pageTransformer);
    }

    /**
     * Shows a posted notification in the banner in place of the clock. Events without an item,
     * with notices disabled, or while paused are dropped, and only type 2 is handled.
     */
    public void onNoticeEvent(NoticeEvent event) {
        if (DEBUG) {
            Log.i("LockScreenActivity", "onEventMainThread:" + event);
        }
        if (event == null || event.item == null) {
            return;
        }
        if (!noticeEnabled) {
            return;
        }
        if (!resumed) {
            return;
        }

        switch (event.type) {
            case 2:
                noticeTitle.setText(event.item.getContentTitle());
                if (TextUtils.isEmpty(event.item.getWhen())) {
                    noticeTime.setVisibility(View.GONE);
                } else {
                    noticeTime.setVisibility(View.VISIBLE);
                    noticeTime.setText(event.item.getWhen());
                }
                noticeText.setText(event.item.getContentText());
                // Icon lookup tries the large icon, then the posting app's icon, then the small
                // icon from that app's resources; an unknown package throws, which is caught,
                // leaving the previous image.
                try {
                    if (event.item.getLargeIcon() != null) {
                        noticeImage.setImageBitmap(event.item.getLargeIcon());
                    } else if (mContext.getPackageManager().getApplicationIcon(event.item.getPackageName()) != null) {
                        Drawable icon = mContext.getPackageManager().getApplicationIcon(event.item.getPackageName());
                        noticeImage.setImageDrawable(icon);
                    } else {
                        Context friendContext = mContext.getApplicationContext().createPackageContext(event.item.getPackageName(), 0);
                        Drawable icon = friendContext.getResources().getDrawable(event.item.getSmallIcon());
                        if (icon != null) {
                            noticeImage.setImageDrawable(icon);
                        }
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                noticeLayout.setVisibility(View.VISIBLE);
                clockView.setVisibility(View.GONE);
                AlphaAnimation showAnimation = new AlphaAnimation(0.1f, 1f);
                showAnimation.setDuration(300);
                noticeLayout.clearAnimation();
                noticeLayout.startAnimation(showAnimation);
                noticeLayout.setOnClickListener(new NoticeClickListener(this, event));
                try {
                    // Removing first restarts the 5 second timer, so each new notice stays up for
                    // the full time.
                    mainHandler.removeCallbacks(dismissNoticeRunnable);
                    mainHandler.postDelayed(dismissNoticeRunnable, 5000L);
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DEBUG) {
                Log.i("LockScreenActivity", "network onReceive networkInfo:" + NetworkUtils.getActiveNetworkInfo(context));
            }
            // Fetches with event "1" when online and the list is empty or a no-network placeholder
            // is waiting.
            if (NetworkUtils.isNetworkConnected(context) && (dataManager.getItems().size() == 0 || noNetPending)) {
                dataManager.fetchLockScreen(loadCallback, "1");
            }
            // On Wi-Fi the current video starts after 500 ms; on any other connection or none it
            // is paused at once.
            if (NetworkUtils.isWifiNetworkConnected(context)) {
                playVideoPage(currentPageIndex, 500);
            } else {
                pauseVideoPage(currentPageIndex, 0);
            }
        }

    }

    /**
     * Each shown card goes into the batched report on the report thread and is also reported as a
     * single event; an empty item type falls back to ItemType.NEWS. itemData must not be null,
     * which markPageRead checks before calling.
     */
    private void reportPageShown(LockScreenCard lockScreenCard) {
        Message msg = reportHandler.obtainMessage();
        msg.obj = lockScreenCard;
        msg.what = 1;
        reportHandler.sendMessage(msg);
        LockScreenReporter.reportEvent(new ReportEvent("lock_screen", "page_lock_screen", "display", lockScreenCard.id,
                TextUtils.isEmpty(lockScreenCard.itemData.type) ? ItemType.NEWS : lockScreenCard.itemData.type));
    }

    /**
     * If the current page, other than a no-network placeholder, has an entry in the "lock_screen"
     * item cache, its dismiss animation runs and the entry is removed. Every other case turns
     * scrolling back on after onResume disabled it.
     */
    private void restorePageStateFromCache() {
        int index = viewPager.getCurrentItem();
        LockScreenCard model = pageAdapter.getModel(index);
        if (model != null && (model == null || !TextUtils.equals("nonet", model.ctaText))) {
            LockScreenItemCache itemCache = LockScreenCacheManager.getInstance().getEntry("lock_screen");
            if (itemCache != null) {
                if (itemCache.getItem(model.id) != null) {
                    loadPageContent(index);
                    itemCache.removeItem(model.id);
                } else {
                    setScrollEnabled(true);
                }
            } else {
                setScrollEnabled(true);
            }
        } else {
            setScrollEnabled(true);
        }
    }

    /**
     * Swiping, the unlock widget and the clickability of the current page always change together.
     */
    @Override
    public void setScrollEnabled(boolean enabled) {
        viewPager.setScrollEnabled(enabled);
        unlockWidget.setEnabled(enabled);
        pageAdapter.setViewClickable(currentPageIndex, enabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity are forwarded to the pager so it can be swiped from
        // outside its own bounds. A press outside the pager's vertical span goes to default
        // handling: with top 300 and height 1200, a press at y 100 is not forwarded but one at y
        // 600 is. Later moves and releases are forwarded wherever they are.
        if (viewPager != null) {
            float y = event.getY();
            float top = viewPager.getY();
            float height = viewPager.getHeight();
            int action = event.getAction();
            switch (action) {
                //屏幕上有触点按下的时候
                case MotionEvent.ACTION_DOWN:
                    //如果不在viewpager区域就不拦截
                    if (y < top || y > top + height) {
                        break;
                    }
                // A press inside the pager falls through to here and is dispatched to it.
                case MotionEvent.ACTION_POINTER_DOWN:
                    //当屏幕上已经有触点按下的状态的时候，再有新的触点被按下时
                case MotionEvent.ACTION_MOVE:
                    //当触点在屏幕上移动时，dispatchTouchEvent方法会多次被调用
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    return viewPager.dispatchTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

}
