/*
 * Keeps one ChannelStats per channel id in a static map and uses it to record how a feed tab's
 * first content shows up. begin fetches an EventTracker; addEvent, addEventWithValue and
 * addStatInfo then feed it points and extra fields. findSampleData picks the list's first item and
 * counts its images, and markImageLoaded counts them down. Once none are left, finishIfAllLoaded
 * records "P5" and either finishes at once when endPending is set or sets endMarked. finish
 * attaches a JSON summary to the tracker, ends it and resets the instance, so begin must run again
 * before the next session records anything.
 */
package com.baidu.searchbox.feed.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按channelId管理Feed各Tab页的性能统计
 */
public class PerformanceStatsManager {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * ANDed with false, so this is always false and the verbose log lines in findSampleData never
     * run.
     */
    public static final boolean VERBOSE_DEBUG = DEBUG & false;
    /**
     * Keyed by channel id; destroy sets it to null and getChannelStats rebuilds it on the next
     * call.
     */
    public static HashMap<String, ChannelStats> statsByChannel = new HashMap<>();

    private static final String TAG = "PerformanceStats";

    /**
     * The first call for an id creates and caches the instance, and later calls with the same id
     * return that same object; a null id is a valid HashMap key and shares one entry.
     */
    public static ChannelStats getChannelStats(String channelId) {
        if (statsByChannel == null) statsByChannel = new HashMap<>();
        ChannelStats channelStats = statsByChannel.get(channelId);
        if (channelStats == null) {
            channelStats = new ChannelStats();
            channelStats.channelId = channelId;
            statsByChannel.put(channelId, channelStats);
        }
        return channelStats;
    }

    /**
     * Instances handed out before this call stay usable, but they are released and detached from
     * the map, so getChannelStats will return fresh ones.
     */
    public static void destroy() {
        if (statsByChannel != null && statsByChannel.size() > 0) {
            for (Map.Entry<String, ChannelStats> entry : statsByChannel.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    entry.getValue().release();
                }
            }
            statsByChannel.clear();
        }
        statsByChannel = null;
    }

    /**
     * 通道统计
     * 按channelId区分各个通道统计控制
     */
    public static class ChannelStats {

        /**
         * Set by begin and nulled by resetStats and release; the add methods drop their input
         * while it is null.
         */
        public EventTracker eventFlow;
        public String channelId;
        /**
         * Set by markImageLoaded once every sample count is zero, and read by finishIfAllLoaded.
         */
        public boolean allImagesLoaded = false;
        /**
         * When true, finishIfAllLoaded finishes the session as soon as all sample images are
         * loaded instead of only marking it.
         */
        public boolean endPending;
        /**
         * Set by finishIfAllLoaded so that "P5" is recorded once, and makes isEnd return true.
         */
        public boolean endMarked;
        //标记是否已调用end方法
        public boolean ended = false;
        //标记是否已调用begin方法
        public boolean started = false;
        //标记统计数据是否已被丢弃
        public boolean discarded = false;
        //页面图片
        public HashMap<String, Integer> sampleImageCounts = new HashMap<>(1);
        public int eventCount = 0;
        public int loadCount = 0;
        //埋点extBuff
        public HashMap<String, String> statInfo = new HashMap<>(1);
        /**
         * Not cleared by resetStats or release, so a value from an earlier session is written into
         * the next summary unless setFrameSource runs again.
         */
        public String frameSource;

        /**
         * Any tracker from a live, unfinished session is cancelled first; the two getViewHolder
         * calls differ only in their last argument, chosen by DEBUG.
         */
        public ChannelStats begin() {
            synchronized (this) {
                if (DEBUG) Log.e(TAG, "begin:#" + channelId + " this=" + this);
                // With true, the old tracker is cancelled only if it was neither ended nor
                // discarded; for example, two begin calls in a row cancel the first session's
                // tracker.
                resetStats(true);
                Context context = FeedState.getAppContext();
                if (DEBUG) {
                    eventFlow = FeedState.getFeedContext().getViewHolder(context, "332", 0);
                } else {
                    eventFlow = FeedState.getFeedContext().getViewHolder(context, "332", 0x10);
                }
                started = true;
                discarded = false;
            }
            return this;
        }

        public ChannelStats finish() {
            synchronized (this) {
                if (DEBUG) Log.e(TAG, "end#" + channelId + " this=" + this);
                if (eventFlow != null) {
                    // The summary must be built before resetStats below clears statInfo.
                    eventFlow.addEventObject(buildStatJson());
                    eventFlow.end();
                }
                resetStats(false);
                // Set after resetStats, which clears ended, so the finished state survives the
                // reset.
                ended = true;
            }
            return this;
        }

        /**
         * Whatever discardStats is, every counter, map and flag is cleared and started becomes
         * false, so the add methods ignore input until the next begin.
         */
        public ChannelStats resetStats(boolean discardStats) {
            synchronized (this) {
                if (DEBUG)
                    Log.e(TAG, "reset:#" + channelId + ";discardStats=" + discardStats + " this=" + this);
                if (discardStats && !discarded && !ended) {
                    if (eventFlow != null) {
                        eventFlow.cancel();
                        if (DEBUG) Log.w(TAG, "removeData:#" + channelId + " this=" + this);
                    }
                }
                ended = false;
                started = false;
                eventFlow = null;
                if (sampleImageCounts != null) {
                    sampleImageCounts.clear();
                }
                if (statInfo != null) {
                    statInfo.clear();
                }
                eventCount = 0;
                loadCount = 0;
                allImagesLoaded = false;
                // Marks the data as gone so a second reset with discardStats true does not cancel
                // again.
                discarded = true;
                endPending = false;
                endMarked = false;
            }
            return this;
        }

        /**
         * Unlike resetStats, this takes no lock, never cancels the tracker, nulls both maps and
         * leaves allImagesLoaded, discarded and frameSource as they are.
         */
        public void release() {
            ended = false;
            started = false;
            eventFlow = null;
            if (sampleImageCounts != null) {
                sampleImageCounts.clear();
            }
            sampleImageCounts = null;
            if (statInfo != null) {
                statInfo.clear();
            }
            statInfo = null;
            eventCount = 0;
            loadCount = 0;
            endPending = false;
            endMarked = false;
        }

        public ChannelStats addEvent(String tag) {
            synchronized (this) {
                return addEventWithValue(tag, null);
            }
        }

        /**
         * The event reaches the tracker only when a tracker exists and begin has run; otherwise it
         * is dropped.
         */
        public ChannelStats addEventWithValue(String eventID, String value) {
            synchronized (this) {
                if (eventFlow == null) {
                    if (DEBUG)
                        Log.e(TAG, "mEventFlow is Null, when onEvent " + eventID + " calling.#" + channelId);
                } else {
                    if (!started) {
                        if (DEBUG)
                            Log.e(TAG, "Begin not be called, so ignore addEvent:" + eventID + ";#" + channelId);
                    } else {
                        eventFlow.addEvent(eventID, value);
                        if (DEBUG)
                            Log.d(TAG, "#" + channelId + " addEvent:eventId=" + eventID + "currentTime:" + System.currentTimeMillis());
                    }
                }

            }
            return this;
        }

        /**
         * Ignored before begin or when the key is null or empty; a null info is stored as is and a
         * repeated key overwrites the old value.
         */
        public ChannelStats addStatInfo(String key, String info) {
            synchronized (this) {
                if (!started) {
                    if (DEBUG)
                        Log.v(TAG, "Begin not be called, so ignore addStatInfo:" + key + ";#" + channelId);
                    return this;
                }
                if (TextUtils.isEmpty(key)) {
                    if (DEBUG)
                        Log.v(TAG, "addStatInfo: key is Empty String #" + channelId + " this=" + this);
                    return this;
                }
                if (DEBUG)
                    Log.d(TAG, "#" + channelId + " addStatInfo:key=" + key + ",info=" + info + " this=" + this);
                // Rebuilds the map if release has nulled it.
                if (statInfo == null) statInfo = new HashMap<>(2);
                statInfo.put(key, info);
            }
            return this;
        }

        /**
         * Ignored unless begin has run; a null or empty source is stored as "feed".
         */
        public ChannelStats setFrameSource(String frameSource) {
            synchronized (this) {
                if (started) {
                    this.frameSource = TextUtils.isEmpty(frameSource) ? "feed" : frameSource;
                }
            }
            return this;
        }

        /**
         * List Populated, find Sample data & Begin Counting.
         */
        public ChannelStats findSampleData(List<FeedBaseModel> currFeedList) {
            // A null or empty list writes "err:listNull" whenever a tracker exists, without
            // checking started.
            synchronized (this) {
                if (currFeedList == null || currFeedList.size() == 0) {
                    if (eventFlow != null) eventFlow.setValueWithDuration("err:listNull");
                    if (DEBUG)
                        Log.v(TAG, "FeedList is Null, when findSampleData calling;#" + channelId);
                } else {
                    if (eventFlow == null) {
                        if (DEBUG)
                            Log.v(TAG, "mEventFlow is Null, when findSampleData calling;#" + channelId);
                    } else {
                        if (!started) {
                            if (DEBUG)
                                Log.v(TAG, "Begin not be called, so ignore findSampleData;#" + channelId);
                            return this;
                        }
                        // Only the first item is sampled: a list of 10 gives length 1, and a list
                        // of 1 also gives 1.
                        int length = currFeedList.size() > 1 ? 1 : currFeedList.size();//设置采样数为1
                        if (sampleImageCounts == null) sampleImageCounts = new HashMap<>(1);
                        FeedBaseModel data;
                        if (VERBOSE_DEBUG) {
                            Log.d(TAG, "find sample data:#" + channelId);
                        }
                        for (int i = 0; i < length; i++) {
                            data = currFeedList.get(i);
                            if (data == null) continue;
                            // A null URL list counts as zero images, and an item with zero images
                            // starts out already complete.
                            List<?> collectImages = data.collectImageUrls();
                            int count = 0;
                            if (collectImages != null) {
                                count = collectImages.size();
                            }
                            if (data != null && isHorizontalLayout(data)) {
                                // Horizontal layouts count at most two images; for example, 5 URLs
                                // are counted as 2.
                                count = count > 2 ? 2 : count;
                            }

                            // Keyed by item id, so an item with a repeated id overwrites the
                            // earlier count; entries from an earlier call stay until the next
                            // reset.
                            sampleImageCounts.put(data.id, count);
                            if (VERBOSE_DEBUG) {
                                Log.d(TAG, "->" + FeedUtil.describeItem(data));
                            }
                        }
                    }

                }
            }
            return this;
        }

        /**
         * True when the template id matches one of four scrolling layouts.
         */
        private boolean isHorizontalLayout(FeedBaseModel data) {
            return TextUtils.equals(data.templateId, FeedLayout.SLIDE.getName())
                    || TextUtils.equals(data.templateId, FeedLayout.TAB_RECOMMEND_CHANGE.getName())
                    || TextUtils.equals(data.templateId, FeedLayout.TAB_RECOMMEND_SLIDE.getName())
                    || TextUtils.equals(data.templateId, FeedLayout.FEED_COMMON_HCROLLVIEW.getName());
        }

        public boolean containsSample(FeedBaseModel currModel) {
            synchronized (this) {
                return started && currModel != null && sampleImageCounts != null && sampleImageCounts.containsKey(currModel.id);
            }
        }

        /**
         * Each call lowers the item's count by one, never below zero; a count of 2 reaches 0 after
         * two calls, which sets allImagesLoaded, and further calls leave it at 0. imageUrl is used
         * only in a log.
         */
        public ChannelStats markImageLoaded(FeedBaseModel currModel, String imageUrl) {
            synchronized (this) {
                if (currModel == null) {
                    if (DEBUG) Log.v(TAG, "markImageLoaded has NUll Data:controlId=" + imageUrl + ";currModel=" + currModel);
                    return this;
                }

                if (!started) {
                    if (DEBUG) Log.v(TAG, "Begin not be called, so ignore markImageLoaded;#" + channelId);
                    return this;
                }
                if (sampleImageCounts != null && sampleImageCounts.containsKey(currModel.id)) {
                    int prevImageCount = sampleImageCounts.get(currModel.id);
                    if (prevImageCount > 0) {
                        sampleImageCounts.put(currModel.id, --prevImageCount);
                    }
                    // Checks every sample entry, not just this item's.
                    if (checkAllImagesLoaded()) {
                        allImagesLoaded = true;
                    }
                }
            }
            return this;
        }

        /**
         * Returns true when the map is null or empty, because no entry is above zero.
         */
        private boolean checkAllImagesLoaded() {
            if (sampleImageCounts != null) {
                for (Integer imageCount : sampleImageCounts.values()) {
                    if (imageCount > 0) return false;
                }
            }
            if (DEBUG) Log.e(TAG, "--->AllImageLoaded");
            return true;
        }

        /**
         * type joins "tab_" and the channel id, so channel "1" gives "tab_1"; a null frameSource
         * leaves the frame_source key out, as JSONObject.put removes a key whose value is null.
         */
        private JSONObject buildStatJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("from", "feed");
                object.put("page", "feed_list");
                object.put("type", "tab_" + channelId);
                object.put("value", "");
                object.put("action", "");
                object.put("frame_source", frameSource);

                JSONObject statInfoJson = null;
                if (statInfo != null && statInfo.size() > 0) {
                    statInfoJson = new JSONObject(statInfo);
                }
                // ext is an empty string when no stat info was added; otherwise it holds the
                // fields as a nested object.
                object.put("ext", statInfoJson == null ? "" : statInfoJson);
            } catch (JSONException e) {
            }
            // If a put throws, the fields added before it are still returned.
            return object;
        }

        /**
         * Also true right after a reset, when the sample map is empty.
         */
        public boolean isEnd() {
            synchronized (this) {
                return endMarked || checkAllImagesLoaded();
            }
        }

        /**
         * Does nothing until allImagesLoaded. After endMarked is set, repeated calls add nothing
         * unless endPending is set, which then adds a second "P5" and finishes.
         */
        public void finishIfAllLoaded() {
            synchronized (this) {
                if (allImagesLoaded) {
                    if (endPending) {
                        addEvent("P5");
                        finish();
                    } else if (!endMarked) {
                        addEvent("P5");
                        endMarked = true;
                    }
                }
            }
        }
    }
}
