/*
 * Singleton that handles lock-screen video reporting: play reports go out at once, display reports
 * are buffered and uploaded in batches, and a UBC flow is timed between startFlow and endFlow.
 * reportShowVideo records each id once in reportedShowIds, queues the item in pendingShowItems and
 * sends an immediate LockScreenReporter event; executeShowReport drains the queue into one
 * "display" JSON payload uploaded through TaskExecutor. startReportLoop starts a Timer running
 * ReportLoopTask at a fixed period, and release flushes the queue and cancels it. Play and show
 * reports are both skipped for the item whose id equals currentVideoId.
 */
package com.baidu.searchbox.lockscreen.video;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.lockscreen.report.ItemType;
import com.baidu.searchbox.lockscreen.report.LockScreenReporter;
import com.baidu.searchbox.lockscreen.report.ReportEvent;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoReportManager {
    public static Interceptable $ic = null;
    /**
     * Copied from AppContextHolder.DEBUG once, when the class is initialized.
     */
    public static final boolean DEBUG;
    public static final String TAG;
    public static VideoReportManager instance;
    /**
     * Items with this id are not reported; TextUtils.equals treats two nulls as equal, so a null
     * item id is skipped while this is null.
     */
    public String currentVideoId;
    public Flow mFlow;
    public Timer mTimer;
    /**
     * Used as a set: only keys matter and values are null. No method here removes keys, so an id
     * is queued for a display report at most once per instance.
     */
    public HashMap<String, String> reportedShowIds = new HashMap<>();
    /**
     * Guarded by synchronizing on the list itself; reportShowVideo adds to it and
     * executeShowReport copies and clears it.
     */
    public final List<VideoListParser.VideoItem> pendingShowItems = new ArrayList<>();

    /**
     * Static entry point to the private batch upload, so code holding only a reference to the
     * manager can flush the queue.
     */
    public static void flushShowReport(VideoReportManager videoReportManager) {
        videoReportManager.executeShowReport();
    }

    static {
        boolean z = false;
        TAG = VideoReportManager.class.getSimpleName();
        if (AppContextHolder.DEBUG) {
            z = true;
        }
        DEBUG = z;
    }

    public static VideoReportManager getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(30446, null)) != null) {
            return (VideoReportManager) invokeV.objValue;
        }
        // Double-checked locking on the class so that concurrent first calls create only one
        // instance.
        if (instance == null) {
            synchronized (VideoReportManager.class) {
                if (instance == null) {
                    instance = new VideoReportManager();
                }
            }
        }
        return instance;
    }

    public void setCurrentVideoId(String currentVideoId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30451, this, currentVideoId) == null) {
            this.currentVideoId = currentVideoId;
        }
    }

    /**
     * Sends two reports per play: a feed report posted to the feed report URL and a
     * LockScreenReporter event. The action is "video_auto_play" or "clk". item.feedback is read
     * directly, so the item needs feedback, which every item returned by parseVideoList has.
     */
    public void reportPlayVideo(VideoListParser.VideoItem item, boolean isAutoPlay) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(30444, this, item, isAutoPlay) == null) {
            if (item != null && !TextUtils.equals(this.currentVideoId, item.id)) {
                if (DEBUG) {
                    String str = TAG;
                    Log.d(str, item.id + "reportPlayVideo\u4e0a\u62a5\u5b8c\u6bd5");
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("item_id", "" + item.id);
                    obj.put("ext", item.feedback.ext);
                    obj.put("action_id", isAutoPlay ? "video_auto_play" : "clk");
                    obj.put("from", "lock_screen");
                    obj.put("action_info", "page_landing");
                } catch (JSONException e) {
                    // On JSONException the payload is still posted with whichever fields were put
                    // before the failure.
                    e.printStackTrace();
                }
                FeedDataReportUtils.postReport(AppConfig.getFeedReportUrl(), obj);
                LockScreenReporter.reportEvent(new ReportEvent("lock_screen", "page_landing", isAutoPlay ? "video_auto_play" : "clk", item.id, ItemType.VIDEO_TYPE));
            }
        }
    }

    /**
     * Does nothing while a timer exists, so repeated calls keep the first interval.
     */
    public void startReportLoop(int intervalSeconds) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(30450, this, intervalSeconds) == null) {
            if (this.mTimer == null) {
                // A non-positive interval falls back to 30 seconds.
                if (intervalSeconds <= 0) {
                    intervalSeconds = 30;
                }
                if (DEBUG) {
                    String str = TAG;
                    Log.d(str, "startReportLoop interval\uff1a" + intervalSeconds);
                }
                this.mTimer = new Timer();
                // The first run starts with no delay, then repeats every interval; e.g. 15 seconds
                // gives a period of 15000 ms.
                this.mTimer.schedule(new ReportLoopTask(this), 0L, intervalSeconds * 1000);
            }
        }
    }

    /**
     * mTimer is reset to null so that a later startReportLoop can create a new timer.
     */
    private void cancelReportLoop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30447, this) == null) {
            // Pending items are flushed before the timer stops, so items queued since the last run
            // are still uploaded.
            executeShowReport();
            if (this.mTimer != null) {
                this.mTimer.cancel();
                this.mTimer = null;
            }
            if (DEBUG) {
                Log.d(TAG, "cancelReportLoop");
            }
        }
    }

    private void executeShowReport() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30448, this) == null) {
            synchronized (this.pendingShowItems) {
                // Returns early on an empty queue, so an empty batch is never uploaded.
                if (this.pendingShowItems.size() == 0) {
                    return;
                }
            }
            if (DEBUG) {
                Log.d(TAG, "executeShowReport \u6267\u884c\u6279\u91cf\u4e0a\u62a5");
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("action_id", "display");
                obj.put("from", "lock_screen");
                obj.put("action_info", "page_landing");
                JSONArray items = new JSONArray();
                // Building the array and clearing the list under one lock means an item added
                // during the flush goes into the next batch, not lost between copy and clear.
                // item.videoInfo.ext is read directly; parseVideoList sets videoInfo on every item
                // it returns.
                synchronized (this.pendingShowItems) {
                    for (VideoListParser.VideoItem item : this.pendingShowItems) {
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("id", "" + item.id);
                        itemJson.put("ext", item.videoInfo.ext);
                        itemJson.put("from", "lock_screen");
                        items.put(itemJson);
                    }
                    this.pendingShowItems.clear();
                }
                obj.put("item", items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For two queued items the payload is
            // {"action_id":"display","from":"lock_screen","action_info":"page_landing","item":[{"id":…,"ext":…,"from":"lock_screen"},…]},
            // handed to UploadReportTask under the task name TAG+"_reportShowVideo".
            TaskExecutor.execute(new UploadReportTask(this, obj), TAG + "_reportShowVideo");
        }
    }

    public void reportShowVideo(VideoListParser.VideoItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30449, this, item) == null) {
            // The LockScreenReporter display event is sent at once, while the feed display report
            // waits for the next batch.
            if (item != null && !TextUtils.equals(this.currentVideoId, item.id)) {
                if (this.reportedShowIds.containsKey(item.id)) {
                    if (DEBUG) {
                        String str = TAG;
                        Log.d(str, item.id + "reportShowVideo\u5df2\u7ecf\u6807\u8bb0\u8fc7");
                    }
                } else {
                    // The id is marked before queuing, so a second call with the same id only
                    // logs.
                    this.reportedShowIds.put(item.id, null);
                    if (DEBUG) {
                        String tag = TAG;
                        Log.d(tag, item.id + "reportShowVideo\u5df2\u7ecf\u7f13\u5b58");
                    }
                    synchronized (this.pendingShowItems) {
                        this.pendingShowItems.add(item);
                    }
                    LockScreenReporter.reportEvent(new ReportEvent("lock_screen", "page_landing", "display", item.id, ItemType.VIDEO_TYPE));
                }
            }
        }
    }

    public void startFlow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30445, this) == null) {
            // Begins UBC flow "524"; endFlow closes the flow stored here.
            this.mFlow = UBC.beginFlow("524");
        }
    }

    public void endFlow(String vid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30452, this, vid) == null) {
            // Without a started flow this does nothing; mFlow is nulled after end() so a second
            // call cannot end the same flow again.
            if (this.mFlow != null) {
                this.mFlow.setValueWithDuration(buildFlowExt(vid));
                this.mFlow.end();
                this.mFlow = null;
            }
        }
    }

    /**
     * E.g. id "v1" gives {"page":"page_landing","type":"video_list"} plus "v1" under the key named
     * by ItemType.RES_ID.
     */
    private String buildFlowExt(String id) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(30453, this, id)) != null) {
            return (String) invokeL.objValue;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", "page_landing");
            obj.put("type", "video_list");
            obj.put(ItemType.RES_ID, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Only flushes pending display reports and stops the timer; mFlow, currentVideoId and
     * reportedShowIds keep their values.
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(30454, this) == null) {
            cancelReportLoop();
        }
    }
}
