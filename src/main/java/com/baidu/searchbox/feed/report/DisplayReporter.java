/*
 * Reports which feed items and video ads were shown, as gzipped JSON posted to a compressed report
 * URL. A display call first passes the stick-top, interval, network and pending-task gates, then
 * hands the list to a FeedReportSubscriber on the RxJava io scheduler. reportFeedDisplayAction
 * filters the items, builds one JSON object per item and posts them in segments. The video ad path
 * has the same network and pending-task gates and builds a single-item log. Both paths share the
 * taskFinished flag, so a pending task of either kind blocks the other until setTaskFinished sets
 * it back.
 */
package com.baidu.searchbox.feed.report;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.data.FeedConfigPrefs;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;
import com.baidu.searchbox.feed.tab.callback.TabDataSource;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.util.io.GzipUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class DisplayReporter {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public ItemFilter itemFilter;
    public String mChannelId;
    /**
     * Both are wall-clock milliseconds, and their difference is the interval checked against
     * minInterval. Because lastReportTime starts at 0, the first interval equals the current epoch
     * time, so the interval never holds back the first report.
     */
    public long lastDisplayTime = 0;
    public long lastReportTime = 0;
    /**
     * The 60 second default is replaced in the constructor by the configured scroll interval.
     */
    public long minInterval = 60 * 1000;
    /**
     * Maximum items per posted segment; 0 or less sends everything in one segment. It is read on
     * every loop step of reportFeedDisplayAction, so a change from another thread can take effect
     * partway through a report.
     */
    public volatile int displayFeedbackLimit = FeedConfigPrefs.getDisplayFeedbackLimit();
    public TabDataSource feedAdapter = null;
    // Shared by all channels: the stick-top display is reported only once.
    public static boolean tabTopReported = false;
    /**
     * While false, reportFeedDisplay and reportVideoAdDisplay return without scheduling anything;
     * this class itself only ever sets it to false.
     */
    public boolean taskFinished = true;
    public String mTag = "DisplayReport";
    public String mFrom = "feed";

    /**
     * Static setter that returns the value it stored, so a caller can set the guard and use the
     * result in one expression.
     */
    public static boolean setTaskFinished(DisplayReporter reporter, boolean taskFinished) {
        reporter.taskFinished = taskFinished;
        return taskFinished;
    }

    public DisplayReporter(String channelId) {
        this.mChannelId = channelId;
        minInterval = FeedConfigPrefs.getScrollFeedbackInterval();
        if (DEBUG) {
            // The channel suffix is added only in debug builds, so otherwise every channel logs
            // under the same tag.
            this.mTag += "_" + mChannelId;
        }
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public void setDisplayFeedbackLimit(int limit) {
        displayFeedbackLimit = limit;
    }

    public String getChannelId() {
        return mChannelId == null ? "" : mChannelId;
    }

    /**
     * reportType 0 is stick-top, 1 scroll and 2 onPause, going by the debug labels. Type 0 sets
     * the shared flag only when a report task is actually started.
     */
    public void reportFeedDisplay(List<FeedBaseModel> feedList, int reportType, boolean ignoreInterval) {
        // This check comes before lastDisplayTime is updated, so a repeated stick-top call does
        // not move the display time.
        if (reportType == 0) {
            if (tabTopReported) {
                if (DEBUG) {
                    Log.w(mTag, "reportFeedDisplay => 已经上传过吸顶态的展现");
                }
                return;
            }
        }

        // lastDisplayTime moves on every call that passes the stick-top check, even when nothing
        // is sent, but lastReportTime moves only when a task starts. With minInterval 30000, calls
        // 10s and 25s after a report are skipped and a call at 31s reports.
        lastDisplayTime = System.currentTimeMillis();
        if (DEBUG) {
            String type = "";
            switch (reportType) {
                case 0:
                    type = "stickTop";
                    break;
                case 1:
                    type = "Scroll";
                    break;
                case 2:
                    type = "onPause";
                    break;
            }
            Log.d(mTag, "reportFeedDisplay => [interval:" + getDisplayInterval()
                    + ",min_interval:" + minInterval + "] ;[reportType:" + type
                    + "] ;[ignoreTimeInterval:" + ignoreInterval + "]");
        }
        if (ignoreInterval || getDisplayInterval() >= minInterval) {
            // Returning here leaves lastReportTime unchanged, so the next call is still past the
            // interval and tries again.
            if (!NetworkUtils.isNetworkConnected(FeedState.getAppContext())) {
                if (DEBUG) {
                    Log.w(mTag, "NOT Report on net not OK");
                }
                return;
            }
            if (!taskFinished) {
                if (DEBUG) {
                    Log.w(mTag, "NOT Report on task unFinished:");
                }
                return;
            }
            // Taking lastDisplayTime rather than reading the clock again restarts the interval
            // from this exact call.
            lastReportTime = lastDisplayTime;
            // Set before scheduling, so a second call arriving before the subscriber runs is
            // turned away.
            taskFinished = false;
            if (reportType == 0) {
                tabTopReported = true;
            }
            // The emitted string is only a label; the work runs in FeedReportSubscriber on an io
            // thread, and feedList is passed without copying.
            Observable.just("report_feed_display")
                    .observeOn(Schedulers.io())
                    .subscribe(new FeedReportSubscriber(this, feedList, reportType));

        } else {
            if (DEBUG) {
                Log.w(mTag, "Not Report on time not enough");
            }
        }
    }

    public void reportFeedDisplayFromAdapter(int reportType, boolean ignoreInterval) {
        // Null until setFeedAdapter is called, and again after release.
        if (feedAdapter == null) {
            if (DEBUG) {
                Log.e(mTag, "Not reportFeedDisplay on mFeedAdapter is NULL");
            }
            return;
        }
        reportFeedDisplay(feedAdapter.getTabs(), reportType, ignoreInterval);
    }

    private long getDisplayInterval() {
        return lastDisplayTime - lastReportTime;
    }

    public void reportFeedDisplayAction(List<FeedBaseModel> feedList, int offset, String actionId) {
        if (DEBUG) {
            Log.d(mTag, "reportFeedDisplayAction >>>");
            Log.d(mTag, "displayFeedbackLimit = " + displayFeedbackLimit);
        }
        // A null or empty list returns before the filter is created or reset.
        if (feedList == null || feedList.size() == 0) {
            if (DEBUG) {
                Log.w(mTag, "Not Report: feedList size is 0");
            }
            return;
        }
        if (TextUtils.isEmpty(actionId)) {
            actionId = "display";
        }

        if (itemFilter == null) {
            itemFilter = new ReportItemFilter();
        }
        itemFilter.reset();
        JSONArray temItems = new JSONArray();
        int count = 0;
        int reported = 0;

        // Iterating a copy means items added to or removed from feedList while the loop runs do
        // not disturb it.
        ArrayList<FeedBaseModel> realTimeFeedList = new ArrayList<>(feedList);
        for (FeedBaseModel feedItemModel : realTimeFeedList) {
            if (itemFilter.accept(feedItemModel)) {
                // count is the position among all top-level items, accepted or not; if items 0 and
                // 1 are rejected, the third item is reported with pos 2.
                temItems.put(buildItemJson(feedItemModel, count));
                if (TextUtils.equals(feedItemModel.templateId, FeedLayout.COMBINATION.getName())) {
                    FeedItemDataMulti itemData = (FeedItemDataMulti) feedItemModel.itemData;
                    if (itemData != null && itemData.items != null && itemData.items.size() > 0) {
                        List<FeedBaseModel> muitlList = itemData.items;
                        // Children of a combination item are checked only when the parent itself
                        // is accepted, and each child gets the parent's pos.
                        for (FeedBaseModel feedModel : muitlList) {
                            if (itemFilter.accept(feedModel)) {
                                temItems.put(buildItemJson(feedModel, count));
                            }
                        }
                    }
                }
            }
            count++;
            // Send the items in segments of displayFeedbackLimit; 0 (not set) means one segment.
            if (displayFeedbackLimit > 0 && temItems.length() >= displayFeedbackLimit) {
                reportSegmentItems(actionId, temItems);
                reported += temItems.length();
                temItems = new JSONArray();
            }
        }
        // Flushes what is left after the last full segment.
        if (temItems.length() > 0) {
            reportSegmentItems(actionId, temItems);
            reported += temItems.length();
        }
        if (DEBUG) {
            if (reported == 0) {
                Log.w(mTag, "Not Report: report count is 0" + "(feedList size =" + feedList.size() + ")");
            }
        }
    }

    /**
     * ext is written only when feedback is present, and the timestamp comes from the model's extra
     * field. On a JSONException the partly filled object is still returned and added.
     */
    private JSONObject buildItemJson(FeedBaseModel feedItemModel, int offset) {
        JSONObject itemObj = new JSONObject();
        try {
            itemObj.put("id", TextUtils.isEmpty(feedItemModel.id) ? "" : feedItemModel.id);
            if (feedItemModel.feedback != null) {
                itemObj.put("ext", TextUtils.isEmpty(feedItemModel.feedback.ext) ? "" : feedItemModel.feedback.ext);
            }
            itemObj.put("pos", offset);
            itemObj.put("timestamp", feedItemModel.extra);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return itemObj;
    }

    public void reportVideoAdDisplay(AdItem videoAdItem, String actionId, String ext, String from, int position) {
        // Same network and pending-task gates as the feed path, but no interval or stick-top
        // check.
        if (!NetworkUtils.isNetworkConnected(FeedState.getAppContext())) {
            if (DEBUG) {
                Log.w(mTag, "NOT Report on net not OK");
            }
            return;
        }
        if (!taskFinished) {
            if (DEBUG) {
                Log.w(mTag, "NOT Report on task unFinished:");
            }
            return;
        }
        taskFinished = false;
        Observable.just("report_video_ad_display")
                .observeOn(Schedulers.io())
                .subscribe(new VideoAdReportSubscriber(this, videoAdItem, actionId, ext, from, position));
    }

    public void reportVideoAdDisplayAction(AdItem videoAdItem, String actionId, String ext, String from, int position) {
        if (DEBUG) {
            Log.d(mTag, "reportVideoAdDisplayAction >>>");
        }
        if (videoAdItem == null) {
            if (DEBUG) {
                Log.w(mTag, "Not Report: VideoAdItemModel is null");
            }
            return;
        }
        if (TextUtils.isEmpty(actionId)) {
            actionId = "display";
        }

        JSONArray temItems = new JSONArray();
        JSONObject itemObj = new JSONObject();
        try {
            itemObj.put("id", TextUtils.isEmpty(videoAdItem.id) ? "" : videoAdItem.id);
            itemObj.put("pos", position);
            // ext must be a JSON object string. If parsing fails, the item is still added
            // without ext.
            itemObj.put("ext", TextUtils.isEmpty(ext) ? "" : new JSONObject(ext));
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        // The video ad log always carries exactly one item.
        temItems.put(itemObj);
        reportSegmentData(actionId, from, temItems);
    }

    /**
     * Unlike reportSegmentItems, this takes from from the caller instead of mFrom and adds the
     * current time in milliseconds as a string timestamp.
     */
    private void reportSegmentData(String actionId, String from, JSONArray items) {

        JSONObject statisticLog = new JSONObject();
        try {
            statisticLog.put("action_id", actionId);
            statisticLog.put("item", items);
            statisticLog.put("session_id", FeedSessionManager.getInstance().getSessionId());
            statisticLog.put("click_id", FeedSessionManager.getInstance().getToken());

            if ("feed".equals(from)) {
                from = "index";
            }
            statisticLog.put("timestamp", String.valueOf(System.currentTimeMillis()));
            statisticLog.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is non-empty once action_id is stored, so a later put failure still posts a
        // partial log.
        if (statisticLog.length() > 0) {
            // The URL is built from the compressed length, so compression must happen before the
            // URL is requested.
            byte[] bytes = GzipUtils.gzip(statisticLog.toString().getBytes());
            String url = AppConfig.getCompressedReportUrl(bytes.length);
            FeedDataReportUtils.postBytes(url, bytes, true);
        }
        if (DEBUG) {
            Log.d(mTag, "reportSegmentData >> " + statisticLog);
        }
    }

    /**
     * Uses the mFrom field and sends no top-level timestamp; each item carries its own.
     */
    private void reportSegmentItems(String actionId, JSONArray items) {

        JSONObject statisticLog = new JSONObject();
        try {
            statisticLog.put("action_id", actionId);
            statisticLog.put("item", items);
            statisticLog.put("session_id", FeedSessionManager.getInstance().getSessionId());
            statisticLog.put("click_id", FeedSessionManager.getInstance().getToken());

            String from = mFrom;
            if ("feed".equals(from)) {
                from = "index";
            }
            statisticLog.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (statisticLog.length() > 0) {
            byte[] bytes = GzipUtils.gzip(statisticLog.toString().getBytes());
            String url = AppConfig.getCompressedReportUrl(bytes.length);
            FeedDataReportUtils.postBytes(url, bytes, true);
        }
        if (DEBUG) {
            Log.d(mTag, "reportSegmentData >> " + statisticLog);
        }
    }

    public void setFeedAdapter(TabDataSource adapter) {
        feedAdapter = adapter;
    }

    /**
     * Dropping the adapter makes reportFeedDisplayFromAdapter return without reporting.
     */
    public void release() {
        feedAdapter = null;
    }

    /**
     * accept decides item by item, and reset is called once at the start of each pass in
     * reportFeedDisplayAction.
     */
    public interface ItemFilter {
        boolean accept(FeedBaseModel item);

        void reset();
    }

    /**
     * ReportItemFilter keeps no state of its own; the mark lives on each item, so it persists
     * across passes and across filter instances.
     */
    public class ReportItemFilter implements ItemFilter {

        @Override
        public void reset() {

        }

        // Accepts an item once and marks it so it is not reported again.
        @Override
        public boolean accept(FeedBaseModel item) {
            boolean accept = false;
            // Only items with isChecked true and hasMore false pass; setting hasMore is the mark
            // that rejects the item on any later pass.
            if (item.isChecked && !item.hasMore) {
                item.hasMore = true;
                accept = true;
            }
            return accept;
        }
    }
}
