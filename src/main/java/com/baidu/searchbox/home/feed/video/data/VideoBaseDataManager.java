/*
 * Keeps one video feed tab's in-memory feed list and its per-tab stored settings, sends refresh
 * and history requests, and merges the results. refreshFeeds and loadHistoryFeeds each set their
 * own loading guard, build form parameters with buildRefreshParams and buildRequestParams, and
 * post them through VideoStatRequest with a callback object. onFeedsResponse handles a refresh
 * result, with new items placed first. onFeedsLoaded handles a page that is appended at the end.
 * Both remove duplicates against feedList, attach asynchronous ad placeholders to earlier items
 * through mergeAsyncFeeds, and notify the registered DataObserver and FeedListener objects.
 * applyConfig copies server header settings into both the fields and FeedSettings. While
 * FeedDuplicateHandler's switch is on, duplicate and ad handling goes to a lazily created
 * FeedDuplicateHandler instead of the local loops.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.data.FeedConfigPrefs;
import com.baidu.searchbox.feed.data.duplicate.FeedDuplicateHandler;
import com.baidu.searchbox.feed.event.ItemHolder;
import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedBaseModel.FeedModelPosition;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.model.FeedMoreInfo;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.home.feed.multitab.base.TabItemDataSources;
import com.baidu.searchbox.home.feed.video.helper.RefreshCounter;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.home.feed.video.net.VideoStatRequest;
import com.baidu.searchbox.video.play.VideoPlayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video Data Manager
 */
public abstract class VideoBaseDataManager {
    /**
     * Listeners registered through addListener; onFeedsLoaded calls onFeedsChanged with the page
     * it just appended.
     */
    public interface FeedListener {
        void onFeedsRefreshed(FeedConfig config, ArrayList<FeedBaseModel> newFeedList, int resource);

        void onFeedsChanged(ArrayList<FeedBaseModel> newFeedList);
    }

    /**
     * Request-side callback used by refreshFeeds and onFeedsResponse. refreshFeeds checks
     * isNoResponse and then calls setLoading(true). onFeedsResponse calls onFlowModel, then
     * onFeedsReceived, then onFeedsFiltered, and finally onFeedsDelivered.
     */
    public interface FeedLoadCallback {
        boolean isNoResponse();

        void setLoading(boolean loading);

        boolean isCanceled();

        void onFlowModel(FeedModelGroup flowModel);

        void onFeedsReceived(long lastRefeshTime, ArrayList<FeedBaseModel> items);

        void onFeedsFiltered(ArrayList<FeedBaseModel> items);

        void onFeedsDelivered(ArrayList<FeedBaseModel> items);

        void onFeedFlowError(FeedModelGroup flowModel, int statusCode);
    }

    /**
     * onFeedsUpdated fires after a refresh response that carries items, unless resultFrom is -1.
     * onFeedsAppended fires after onFeedsLoaded, unless resultFrom is 0.
     */
    public interface DataObserver {
        void onFeedsUpdated();

        void onFeedsAppended();
    }

    /**
     * Passed on, together with each nested ad position, to the RecommendCallback created in
     * loadNestedAds.
     */
    public interface AdCallback {
        void onAdLoaded(FeedDataHolder holder, FeedBaseModel.FeedModelPosition pos, int total);

        void onAdFailed(FeedBaseModel.FeedModelPosition pos);
    }

    /**
     * Default only; the constructor replaces it with the stored auto-clear cache limit for this
     * type, and applyConfig may change it again. It is used as the count in loadCachedFeeds.
     */
    public int pageSize = 20;
    /**
     * Preload position for the type, loaded in the constructor and replaced by applyConfig when
     * the header's value differs.
     */
    public int cacheSize = 0;
    public int prefetchCount = 0;

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Tab id used by the constructor for type 1 when no tab id is given.
     */
    public final static String videoTabId = TabItemDataSources.getDefaultTabId();
    public final String mTabId;
    public final int mType;
    public String videoId;

    /**
     * In-memory feeds for this tab: refresh results are inserted at the front, history pages are
     * appended at the end, and trimFeeds cuts the tail once the list grows past 300.
     */
    public ArrayList<FeedBaseModel> feedList = new ArrayList<>(30);
    /**
     * Defaults to 2 hours (2*60*60*1000 = 7,200,000 ms), but the constructor overwrites it from
     * FeedSettings. isCacheExpired compares the age of the last refresh against it.
     */
    public long maxCacheAge = (long) 2 * 60 * 60 * 1000;
    /**
     * Defaults to 18 days (1,555,200,000 ms); the cast makes the product a long. The constructor
     * overwrites it. It decides the "refresh" flag in buildRefreshParams, and isRefreshDue and
     * isCacheExpired also use it.
     */
    public long refreshInterval = (long) 18 * 24 * 3600 * 1000;

    /**
     * Stored switch value "1" means enabled; the constructor and applyConfig both map any other
     * value, including null, to false.
     */
    public boolean removeDuplicateEnabled = true;
    public boolean prefetchSwitchEnabled = true;
    public String mTitle;

    /**
     * Set to true by refreshFeeds before it posts; refreshFeeds returns at once while this is
     * true, so only one refresh request is in flight from this manager.
     */
    public boolean isRefreshing;
    /**
     * Created on first use by ensureFeedCache, and only on code paths taken while
     * FeedDuplicateHandler.isDupSwitchOn() is true, so it stays null while the switch is off.
     */
    public FeedDuplicateHandler feedCache;

    public List<DataObserver> mObservers = new ArrayList<>();
    public ArrayList<FeedListener> listeners;
    /**
     * Guard for loadHistoryFeeds, set there before posting; a second call returns without a
     * request while it is true.
     */
    public boolean isLoadingHistory;
    /**
     * Timestamp taken just before a refresh or history request is posted.
     */
    public long mStartTime;

    public static int getType(VideoBaseDataManager mgr) {
        return mgr.mType;
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setLoadingHistory(VideoBaseDataManager mgr, boolean loading) {
        return mgr.isLoadingHistory = loading;
    }

    public static ArrayList<FeedListener> getListeners(VideoBaseDataManager mgr) {
        return mgr.listeners;
    }

    /**
     * A non-empty tabId is used as is. An empty or null tabId is chosen by type: 1 gives
     * videoTabId, 2 gives "daren", 3 gives "56", and any other type gives "recommend". Then every
     * tunable is loaded from the stored settings for that type.
     */
    public VideoBaseDataManager(String tabId, int type) {
        this.mType = type;
        if (TextUtils.isEmpty(tabId)) {
            String tab = "recommend";
            switch (type) {
                case 1: {
                    tab = videoTabId;
                }
                break;
                case 2: {
                    tab = "daren";
                }
                break;
                case 3: {
                    tab = "56";
                }
                break;
                default:
                    break;
            }
            this.mTabId = tab;
        } else {
            this.mTabId = tabId;
        }
        // These reads replace the field defaults, so the values in the field declarations only
        // hold until here.
        maxCacheAge = FeedSettings.getMaxCacheAge(this.mType);
        refreshInterval = FeedSettings.getRefreshInterval(this.mType);
        pageSize = FeedSettings.getAutoClearCacheLimit(this.mType);
        listeners = new ArrayList<>(2);
        removeDuplicateEnabled = "1".equals(FeedSettings.getRemoveDuplicateSwitch(this.mType));
        prefetchSwitchEnabled = "1".equals(FeedSettings.getPrefetchSwitch(this.mType));
        cacheSize = FeedSettings.getPreloadPosition(this.mType);
        prefetchCount = FeedConfigPrefs.getPrefetchVideoCount();
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTabId() {
        return mTabId;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Null and already-registered observers are ignored, so each observer receives each
     * notification at most once.
     */
    public void addObserver(DataObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * Null or unknown observers are ignored.
     */
    public void removeObserver(DataObserver observer) {
        if (observer != null && mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }

    public void clearObservers() {
        mObservers.clear();
    }

    public ArrayList<FeedBaseModel> getFeedList() {
        return feedList;
    }

    public boolean isRemoveDuplicateEnabled() {
        if (DEBUG) {
            Log.d("VideoBaseDataManager", "isRemoveDuplicateEnable=" + removeDuplicateEnabled);
        }
        return removeDuplicateEnabled;
    }

    public boolean isPrefetchSwitchEnabled() {
        if (DEBUG) {
            Log.d("VideoBaseDataManager", "isPrefetchSwitchEnable=" + prefetchSwitchEnabled);
        }
        return prefetchSwitchEnabled;
    }

    /**
     * Read from FeedConfigPrefs rather than the per-type FeedSettings, so the value is shared
     * across types.
     */
    public int getPrefetchCount() {
        if (DEBUG) {
            Log.d("VideoBaseDataManager", "prefetchVideoCount=" + prefetchCount);
        }
        return prefetchCount;
    }

    /**
     * Reads stored feeds for this tab from the type's video channel store, passing null as the
     * first argument and pageSize as the count.
     */
    public ArrayList<FeedBaseModel> loadCachedFeeds() {
        return FeedTabUtils.getVideoChannel(mType).selectNextFeeds(null, pageSize, mTabId, mType);
    }

    /**
     * Unlike addObserver, this does not check for duplicates, so a listener added twice is called
     * twice by onFeedsLoaded.
     */
    public void addListener(FeedListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(FeedListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Preference key prefixes; the tab id is appended, so each tab keeps its own last refresh time
     * and position.
     */
    private static final String FEED_LAST_REFRESH_TIME = "key_feed_last_refresh_time_";
    private static final String FEED_LAST_REFRESH_POSITION = "key_feed_last_refresh_position_";

    /**
     * Callers pass whether a load is already running, so the channel stats are flagged as started
     * only when a request overlaps one in flight.
     */
    private void markChannelStatsStarted(boolean enabled) {
        if (enabled) {
            PerformanceStatsManager.getChannelStats(mTabId).started = true;
        }
    }

    /**
     * Lazy creation shared by every FeedDuplicateHandler path; it must run before feedCache is
     * used.
     */
    private void ensureFeedCache() {
        if (feedCache == null) {
            feedCache = new FeedDuplicateHandler(mTabId);
        }
    }

    /**
     * 把后台返回的数据集交给判重缓存
     *
     * @param list 网络数据 集合
     */
    protected void persistFeeds(List list) {
        // No-op while the duplicate switch is off.
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureFeedCache();
            feedCache.storeOriginNewFeeds(list);
        }
    }

    /**
     * API请求参数，已经展示了的数据
     *
     * @param o     基本请求
     * @param items 展示数据，可能为空
     */
    private void appendFeedsToJson(JSONObject o, List<FeedBaseModel> items) throws JSONException {
        // Adds data built from the already-shown items under FeedDuplicateHandler.uploadIdsKey.
        // This happens only while the duplicate switch is on and both arguments are non-null.
        if (o != null && items != null && FeedDuplicateHandler.isDupSwitchOn()) {
            ensureFeedCache();
            o.put(FeedDuplicateHandler.uploadIdsKey, feedCache.buildUploadData(items));
        }
    }

    /**
     * If a history load is already running, it only logs. Otherwise it sets isLoadingHistory,
     * builds the report and form parameters with an empty prefetch value, and posts them. The
     * fully qualified callback class name is needed because the nested FeedLoadCallback interface
     * shadows the top-level class of the same name.
     */
    public void loadHistoryFeeds(final FeedBaseModel from, String refreshState) {
        // Evaluated before the guard, so it records a start only when another load is already
        // active.
        markChannelStatsStarted(isRefreshing || isLoadingHistory);
        if (!isLoadingHistory) {
            isLoadingHistory = true;
            mStartTime = System.currentTimeMillis();
            long lastRefreshTime = getLastRefreshTime();
            Map<String, String> reportParams = buildRefreshParams(lastRefreshTime);
            Map<String, String> postForm = buildRequestParams(refreshState, lastRefreshTime, "");

            if (DEBUG) {
                Log.w("FeedLoad", "loadHistoryFeedsAsync->from:"
                        + (from == null ? "Feed" : from.itemData == null ? from.id : from.itemData.title));
            }
            PerformanceStatsManager.getChannelStats(mTabId).addEvent("P1");
            VideoStatRequest.postFormStat(reportParams, postForm, mType, new com.baidu.searchbox.home.feed.video.data.FeedLoadCallback(this));
        } else {
            if (DEBUG) {
                Log.e("VideoBaseDataManager", "Fetching feed is in progress");
            }
        }
    }

    /**
     * Handles a history page. It optionally removes items already in feedList, numbers the
     * survivors, attaches async ads, appends them to the end of feedList, and then notifies. items
     * must be non-null, because its size is read directly.
     */
    public void onFeedsLoaded(final FeedConfig config,
                              ArrayList<FeedBaseModel> items,
                              final int resultFrom) {
        if (isRemoveDuplicateEnabled()) {
            removeDuplicateFeeds(items);
        }
        // relativePos is the index within this batch after duplicate removal; for example, three
        // surviving items get 0, 1 and 2, whatever positions they had before.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).itemData != null) {
                items.get(i).itemData.relativePos = i;
            }
        }
        mergeAsyncFeeds(config, items);
        addFeeds(items, false);
        // A resultFrom of 0 suppresses onFeedsAppended; FeedListener.onFeedsChanged is still sent.
        for (DataObserver o : mObservers) {
            if (o != null && resultFrom != 0) {
                o.onFeedsAppended();
            }
        }
        if (listeners != null) {
            for (FeedListener l : listeners) {
                if (l != null) {
                    l.onFeedsChanged(items);
                }
            }
        }
        // Counts this load in RefreshCounter, which buildRequestParams later sends as
        // refresh_count.
        markRefreshed();
    }

    /**
     * Builds the single form field "data", a JSON object with "info" (the cache key as apinfo) and
     * "data" (refresh time and state, filter time, cache version, counters, tab id and title,
     * session values and param_ext). If any JSONException occurs, "data" is sent as an empty
     * string.
     */
    protected Map<String, String> buildRequestParams(String state, long lastTime, String prefetch) {
        Map<String, String> map = new HashMap<>();
        JSONObject post = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("apinfo", FeedState.getFeedContext().getCacheKey(true));
            JSONObject data = new JSONObject();
            data.put("last_update_time", lastTime);
            data.put("refresh_state", state);
            data.put("last_filter_time", FeedSettings.getLastFilterTime(mType));
            data.put("cache_v", FeedSettings.getCacheVersion(mType));

            data.put("refresh_count", RefreshCounter.getRefreshCount(mType, mTabId));
            data.put("tab_id", mTabId);
            data.put("tab_name", mTitle);
            // prefetch is included only when non-empty; both request paths in this class pass "".
            if (!TextUtils.isEmpty(prefetch)) {
                data.put("prefetch", prefetch);
            }
            data.put("session_id", FeedSessionManager.getInstance().getSessionId());
            data.put("click_id", FeedSessionManager.getInstance().getToken());
            // incrementRequestCount advances the per-tab counter on every call, so each built
            // request gets a new refresh_index even if it is never sent.
            data.put("refresh_index",
                    FeedSessionManager.getInstance().incrementRequestCount(mTabId));
            JSONObject extended = new JSONObject();
            // This also overwrites the videoId field with the current player vid, so getVideoId
            // reflects the last built request.
            videoId = VideoPlayConfig.getVid();
            if (!TextUtils.isEmpty(videoId)) {
                extended.put("vid", videoId);
            }
            data.put("param_ext", extended);

            post.put("info", info);
            post.put("data", data);

            // Attaches the ids of everything currently in feedList, so the server can skip items
            // already shown.
            appendFeedsToJson(post, feedList);

            map.put("data", post.toString());
        } catch (JSONException e) {
            map.put("data", "");
        }
        return map;
    }

    /**
     * refresh is "0" when more than refreshInterval has passed since lastRefreshTime, and "1"
     * otherwise. With no saved time, lastRefreshTime is 0, so the gap is the whole current epoch
     * time and the result is "0". imgtype=webp is added only for logged-in users.
     */
    protected Map<String, String> buildRefreshParams(long lastRefreshTime) {
        long now = System.currentTimeMillis();
        boolean silent = (now - lastRefreshTime) > refreshInterval;
        String refresh = silent ? "0" : "1";
        Map<String, String> map = new HashMap<String, String>();
        map.put("refresh", refresh);
        if (FeedState.getFeedContext().isLoggedIn()) {
            map.put("imgtype", "webp");
        }
        map.put("android_id", FeedState.getFeedContext().getExtraParams());
        return map;
    }

    public void updateFeedState(FeedBaseModel feedBaseModel, boolean vde) {
        FeedTabUtils.getVideoChannel(mType).setFeedState(feedBaseModel, vde, mTabId);
    }

    public void clearFeedState(FeedBaseModel feedBaseModel, boolean vde) {
        FeedTabUtils.getVideoChannel(mType).setFeedFlag(feedBaseModel, vde, mTabId);
    }

    public void updateFeedPayload(String key, FeedBaseModel feedBaseModel) {
        FeedTabUtils.getVideoChannel(mType).updateFeed(key, feedBaseModel, mTabId);
    }

    public void saveFeed(FeedBaseModel feedBaseModel) {
        FeedTabUtils.getVideoChannel(mType).updateFeedItem(feedBaseModel, mTabId);
    }

    /**
     * Null or empty lists are ignored, so the store is not called.
     */
    public void saveFeedsToDb(List<FeedBaseModel> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        FeedTabUtils.getVideoChannel(mType).updateFeeds(items, mTabId);
    }

    /**
     * Returns how many async and hidden placeholders were seen. With the duplicate switch off,
     * each ASYNC item at index i is attached to the item asyncAheadLimit places before it. For
     * example, with a limit of 3, an async item at index 5 is added to items[2].positions, and
     * items[2].parent is set to it. The async items stay in the list.
     */
    public int mergeAsyncFeeds(FeedConfig header, ArrayList<FeedBaseModel> items) {
        int totalOccurs = 0;
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureFeedCache();
            // A null header is passed on as a gap limit of 0.
            feedCache.setAdGapLimit(header == null ? 0 : header.asyncAheadLimit);
            totalOccurs = feedCache.mountNewFeedsAsyncAd(items);
        } else {
            ArrayList<Integer> asyncIndexes = new ArrayList<Integer>();
            ArrayList<Integer> hiddenIndexes = new ArrayList<Integer>();
            // Without a header, items, or a positive asyncAheadLimit, both index lists stay empty
            // and the method returns 0.
            if (header != null && items != null && items.size() > 0 && header.asyncAheadLimit > 0) {
                for (int i = 0; i < items.size(); i++) {
                    FeedBaseModel feedItem = items.get(i);
                    if (feedItem != null && FeedLayout.ASYNC.getName().equals(items.get(i).templateId)) {
                        asyncIndexes.add(Integer.valueOf(i));
                    } else if (feedItem != null && FeedLayout.HIDDEN.getName()
                            .equals(items.get(i).templateId)) {
                        hiddenIndexes.add(i);
                    }
                }
                for (int i = asyncIndexes.size() - 1; i >= 0; i--) {
                    int index = asyncIndexes.get(i);
                    int fromPos = index - header.asyncAheadLimit;
                    FeedBaseModel asyncItem = items.get(index);
                    // A negative fromPos means there are not enough earlier items to carry the ad.
                    // For example, with a limit of 3 and async index 1, fromPos is -2, so a click
                    // event with code "12" and a discard log are sent instead.
                    if (fromPos >= 0) {
                        if (items.get(fromPos).positions == null) {
                            items.get(fromPos).positions = new ArrayList<FeedModelPosition>();
                        }
                        items.get(fromPos).positions.add
                                (new FeedBaseModel.FeedModelPosition(header.asyncAheadLimit, asyncItem));
                        items.get(fromPos).parent = asyncItem;
                    } else {
                        if (asyncItem.itemData != null && asyncItem.itemData instanceof FeedApiItemData) {
                            FeedApiItemData apiItem = (FeedApiItemData) asyncItem.itemData;
                            FeedUtil.reportFeedClick(apiItem.api == null ? null : apiItem.api.context, asyncItem.id, "12", null);
                        }
                        reportAdDiscard(asyncItem, ADRequester.AdsAbandonType.DUP_DISCARD_NEW);
                    }
                }

            }
            totalOccurs = asyncIndexes.size() + hiddenIndexes.size();
        }
        return totalOccurs;
    }

    /**
     * Only ad items, as judged by FeedAdValidator, produce a DISCARD log, tagged with this tab,
     * the video channel page type and the given abandon type.
     */
    private void reportAdDiscard(FeedBaseModel asyncItem, ADRequester.AdsAbandonType type) {
        if (!FeedAdValidator.isAdItem(asyncItem)) {
            return;
        }
        FeedItemData.ExtraInfo e = asyncItem.itemData.extraInfo;
        ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
        builder.setMenu1Text(mTabId);
        builder.setPageName(ADRequester.PageType.DA_PAGE_VIDEO_CHAN.type);
        builder.setActionType(ADRequester.ActionType.DISCARD);
        builder.setExt1(type.type);
        builder.setFloorInfo(e);
        ADRequester.sendDaLog(builder);
    }

    /**
     * For each position recorded by mergeAsyncFeeds whose model carries an API item, it posts that
     * API's context and the device params to its url, and the RecommendCallback gets the result.
     * It also reports a click with code "1". Clearing positions afterwards means a second call for
     * the same item sends nothing.
     */
    public void loadNestedAds(FeedBaseModel items, final AdCallback callback) {
        if (items != null && items.positions != null && items.positions.size() > 0) {
            final ArrayList<FeedModelPosition> positions = items.positions;
            for (int i = 0; i < positions.size(); i++) {
                final FeedModelPosition pos = positions.get(i);
                FeedItemData item = pos.model.itemData;
                if (item instanceof FeedApiItemData && ((FeedApiItemData) item).api != null) {
                    FeedMoreInfo api = ((FeedApiItemData) item).api;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("context", api.context);
                    params.put("android_id", FeedState.getFeedContext().getExtraParams());
                    VideoStatRequest.postToUrl(api.url, api.append, params, new RecommendCallback(this, callback, pos, item,
                            items));
                    FeedUtil.reportFeedClick(((FeedApiItemData) item).api.context, items.id, "1", String.valueOf(items.position));
                }
            }
            items.positions = null;
        }
    }

    /**
     * Null or empty input is ignored. placeFirst=true puts the batch at the front in its own
     * order, as refresh results do; false appends it, as history pages do.
     */
    public void addFeeds(ArrayList<FeedBaseModel> items, final boolean placeFirst) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (placeFirst) {
            feedList.addAll(0, items);
        } else {
            feedList.addAll(items);
        }
    }

    /**
     * Acts only when the list holds more than 300 entries, and then drops the last 100. For
     * example, 350 entries gives trim=250, indices 349 down to 250 are removed, and 250 remain.
     * Removal runs from the end so lower indices do not shift.
     */
    public void trimFeeds() {
        if (feedList != null) {
            int size = feedList.size(), trim = size - (100), softLimit = 300;
            if (size > softLimit) {
                for (int i = size - 1; i >= trim; i--) {
                    feedList.remove(i);
                }
            }
        }
    }

    public void clearFeeds() {
        if (feedList != null) {
            feedList.clear();
        }
    }

    /**
     * position may equal the size, which appends; larger positions return false and nothing is
     * inserted.
     */
    public boolean insertFeed(int position, FeedBaseModel feed) {
        if (feedList != null && feedList.size() >= position) {
            feedList.add(position, feed);
            return true;
        }
        return false;
    }

    /**
     * Requires an existing index (position < size); otherwise it returns false and changes
     * nothing.
     */
    public boolean replaceFeed(int position, FeedBaseModel feed) {
        if (feedList != null && feedList.size() > position) {
            feedList.set(position, feed);
            return true;
        }
        return false;
    }

    /**
     * Returns -1 for an empty list as well as for an item that is not present.
     */
    public int indexOfFeed(FeedBaseModel item) {
        return feedList != null && feedList.size() > 0 ? feedList.indexOf(item) : -1;
    }

    public FeedBaseModel getFeedAt(int position) {
        return feedList != null && position >= 0 && position < feedList.size() ? feedList.get(position) : null;
    }

    /**
     * id is dereferenced, so it must be non-null; the first feed with an equal id wins.
     */
    public FeedBaseModel findFeedById(String id) {
        if (feedList != null && feedList.size() > 0) {
            for (FeedBaseModel f : feedList) {
                if (id.equals(f.id)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Uses TextUtils.equals, so a null channelKey matches a feed whose favourite key is also null.
     */
    public FeedBaseModel findFeedByChannel(String channelKey) {
        if (feedList != null && feedList.size() > 0) {
            for (FeedBaseModel f : feedList) {
                if (f.itemData != null && f.itemData.bar != null && f.itemData.bar.favourite != null
                        && TextUtils.equals(f.itemData.bar.favourite.key, channelKey)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Writes to the tab's channel store only; feedList is not touched.
     */
    public void cacheFeeds(ArrayList<FeedBaseModel> items) {
        if (items != null && items.size() != 0) {
            FeedTabUtils.getVideoChannel(mType).insertFeeds(items, mTabId);
        }
    }

    /**
     * Clears the stored feeds for this tab; feedList is not touched, so callers pair it with
     * clearFeeds.
     */
    public void clearCachedFeeds() {
        FeedTabUtils.getVideoChannel(mType).clearTab(mTabId);
    }

    /**
     * Returns true whether or not f was present. The store removal and the RxBus unregister happen
     * only when f was actually in feedList.
     */
    public boolean removeFeed(FeedBaseModel f) {
        if (feedList != null && feedList.remove(f)) {
            FeedTabUtils.getVideoChannel(mType).removeFeed(f, mTabId);
            RxBus.unregisterInternal(new ItemHolder(f));
        }
        return true;
    }

    /**
     * Applies a server header. Each setting is updated in both the field and FeedSettings, and
     * several values are clamped or applied only when they are positive or differ from the stored
     * value. A null header does nothing.
     */
    @SuppressWarnings("MagicNumber")
    public void applyConfig(FeedConfig header) {
        if (header != null) {
            Context context = FeedState.getAppContext();
            long previous = FeedSettings.getMaxCacheAge(mType);
            // Any change is accepted only above 5 minutes; smaller values are clamped to 300,000
            // ms. For example, a header value of 60,000 stores 300,000.
            if (header.autoRefreshInterval != previous) {
                if (header.autoRefreshInterval > 5 * 60 * 1000L) {
                    maxCacheAge = header.autoRefreshInterval;
                    FeedSettings.setMaxCacheAge(header.autoRefreshInterval, mType);
                } else {
                    maxCacheAge = 5 * 60 * 1000L;  // 5m
                    FeedSettings.setMaxCacheAge(maxCacheAge, mType);
                }
            }
            // Zero or negative values leave refreshInterval unchanged.
            if (header.autoClearCacheInterval > 0L) {
                refreshInterval = header.autoClearCacheInterval;
                FeedSettings.setRefreshInterval(header.autoClearCacheInterval, mType);
            }
            // When clearCache is present, its version is saved even if clearing is disabled. When
            // clearing is enabled, memory and store are emptied and the feed context gets
            // onFeedCreate.
            if (header.clearCache != null) {
                if (header.isCacheClearEnabled()) {
                    clearFeeds();
                    clearCachedFeeds();
                    IFeedContext flowContext = FeedState.getFeedContext();
                    flowContext.onFeedCreate(context);
                }
                FeedSettings.setCacheVersion(header.clearCache.version, mType);
            }
            // filter start
            ArrayList<String> filterList = header.filterItems;
            // For each non-empty filter id, only the first feed with that id is removed from
            // memory and store, and its landing cache entry is dropped. filterTs is saved only
            // when the filter list is non-empty.
            if (filterList != null && filterList.size() > 0) {
                for (String filterId : filterList) {
                    if (!TextUtils.isEmpty(filterId)) {
                        FeedBaseModel filterFeed = null;
                        int filterIndex = -1;
                        for (int i = 0, size = feedList.size(); i < size; i++) {
                            FeedBaseModel feed = feedList.get(i);
                            if (feed.id != null && TextUtils.equals(filterId, feed.id)) {
                                filterIndex = i;
                                filterFeed = feed;
                                break;
                            }
                        }
                        if (filterFeed != null && filterIndex >= 0) {
                            removeFeed(filterFeed);
                            IFeedContext flowContext = FeedState.getFeedContext();
                            if (flowContext != null && filterFeed.itemData != null) {
                                flowContext.removeLandingCache(context,
                                        flowContext.getHeaderValue(filterFeed.itemData.cmd));
                            }
                        }
                    }
                }
                FeedSettings.setFilterTs(header.filterTs, mType);
            }
            if (header.autoClearCacheLimit > 0) {
                int clearCount = header.autoClearCacheLimit;
                int pageCount = FeedSettings.getAutoClearCacheLimit(mType);
                // pageSize follows any positive autoClearCacheLimit; it is stored only when it
                // differs from the stored value. Zero or negative limits are ignored.
                pageSize = clearCount;
                if (pageCount != clearCount) {
                    FeedSettings.setAutoClearCacheLimit(clearCount, mType);
                }
            }
            // Scroll feedback intervals have a floor of 5 seconds. For example, a header value of
            // 2000 is stored and applied to the display reporter as 5000.
            long lastScroll = FeedSettings.getScrollFeedbackInterval(mType);
            if (lastScroll != header.scrollFeedbackInterval) {
                if (header.scrollFeedbackInterval > 5000L) {  // 5s
                    FeedSettings.setScrollFeedbackInterval(header.scrollFeedbackInterval, mType);
                    DisplayReporterManager.getReporterForChannel(mTabId)
                            .setMinInterval(header.scrollFeedbackInterval);
                } else {
                    FeedSettings.setScrollFeedbackInterval(5000L, mType);
                    DisplayReporterManager.getReporterForChannel(mTabId).setMinInterval(5000L);
                }
            }
            // Updated only when a stored value exists and differs. A null header switch turns
            // duplicate removal off, because "1".equals(null) is false.
            String removeDuplicateSwitch = FeedSettings.getRemoveDuplicateSwitch(mType);
            if (removeDuplicateSwitch != null && !removeDuplicateSwitch.equals(header.removeDuplicateSwitch)) {
                removeDuplicateEnabled = "1".equals(header.removeDuplicateSwitch);
                FeedSettings.setRemoveDuplicateSwitch(header.removeDuplicateSwitch, mType);
            }
            String prefetchSwitch = FeedSettings.getPrefetchSwitch(mType);
            if (prefetchSwitch != null && !prefetchSwitch.equals(header.prefetchSwitch)) {
                prefetchSwitchEnabled = "1".equals(header.prefetchSwitch);
                FeedSettings.setPrefetchSwitch(header.prefetchSwitch, mType);
            }
            // Any differing value is copied, including 0 or negative values, with no clamp.
            if (FeedSettings.getPreloadPosition(mType) != header.preloadPositionValue) {  // 限定预加载
                cacheSize = header.preloadPositionValue;
                FeedSettings.setPreloadPosition(cacheSize, mType);
            }
            // Only positive limits that differ from the stored one are saved and pushed to the
            // channel's display reporter.
            if (header.displayFeedbackLimit > 0
                    && header.displayFeedbackLimit != FeedSettings.getDisplayFeedbackLimit(mType)) {
                // 曝光每次最大上传条数
                FeedSettings.setDisplayFeedbackLimit(header.displayFeedbackLimit, mType);
                DisplayReporterManager.getReporterForChannel(mTabId).setDisplayFeedbackLimit(header.displayFeedbackLimit);
            }

            // Compared with the global FeedConfigPrefs value, not the per-type settings.
            if (FeedConfigPrefs.getPrefetchVideoCount() != header.prefetchVideoCount) {
                prefetchCount = header.prefetchVideoCount;
                FeedConfigPrefs.setPrefetchVideoCount(prefetchCount);
            }
        }
    }

    /**
     * Starts a pull-to-refresh request unless one is already running. callback must be non-null,
     * because isNoResponse is called on it before the later null check.
     */
    public void refreshFeeds(final FeedLoadCallback callback, String refreshState) {
        if (DEBUG) {
            Log.d("VideoBaseDataManager", "Fetching feed: start, step 1");
        }
        if (isRefreshing) {
            if (DEBUG) {
                Log.e("VideoBaseDataManager", "Fetching feed is in progress, return");
            }
            return;
        } else {
            markChannelStatsStarted(isLoadingHistory || isRefreshing);
            // When the callback reports no response, a reliability event of type 14 is submitted
            // and the method returns without setting isRefreshing.
            if (callback.isNoResponse()) {
                if (DEBUG) {
                    Log.e("VideoBaseDataManager", "Fetching feed is in progress, return");
                }
                ReportEvent event = new ReportEvent();
                event.type = 14;
                event.description = "刷新无响应";
                ReliabilityStatsManager.getStats(mTabId).addException(event)
                        .setFrom("feedflow").submitLastException("333");
                return;
            }
            if (DEBUG) {
                Log.d("VideoBaseDataManager", "Fetching feed: prepare data, step 2");
            }
            // The guard is set before posting, so overlapping refreshFeeds calls return early
            // until it is cleared.
            isRefreshing = true;
            callback.setLoading(true);
            mStartTime = System.currentTimeMillis();
            if (callback != null) {
                long lastRefreshTime = getLastRefreshTime();
                Map<String, String> reportHeader = buildRefreshParams(lastRefreshTime);
                String urlAppend = "";
                Map<String, String> postForm = buildRequestParams(refreshState, lastRefreshTime, urlAppend);
                PerformanceStatsManager.getChannelStats(mTabId).addEvent("P1");
                VideoStatRequest.postFormStat(reportHeader, postForm, mType, new RefreshCallback(this, callback));
            }
        }
    }

    /**
     * Processes a refresh result. A non-"0" error code is reported but does not stop processing.
     * The server timestamp becomes the new refresh time, falling back to now. Items are
     * deduplicated and numbered, given to the callback, stored, merged with async ads, placed
     * first in feedList and trimmed. onFeedsDelivered is always called last, with null when data
     * was null.
     */
    public void onFeedsResponse(final FeedLoadCallback callback, final FeedModelGroup data,
                                final int resultFrom) {
        ArrayList<FeedBaseModel> list = null;
        long newLastRefreshTime = System.currentTimeMillis();
        // response
        if (data != null) {
            if (!TextUtils.equals(data.errorCode, "0")) {
                JSONObject log = new JSONObject();
                try {
                    log.put("code", data.errorCode);
                } catch (JSONException e) {
                    // ignored
                }
                ReportEvent event = new ReportEvent();
                event.type = 6;
                event.description = "FeedFlowModel Code Error";
                event.message = log.toString();
                ReliabilityStatsManager.getStats(mTabId).addException(event)
                        .setFrom(FeedTabUtils.getTabFeedflowName(mType)).submitLastException("333");
            }
            list = data.items;
            newLastRefreshTime = parseRefreshTime(data.timestamp);
            if (callback != null) {
                callback.onFlowModel(data);
            }
        }
        int newDataCount = list != null ? list.size() : 0;
        if (list != null && list.size() > 0) {
            // A stale last refresh, older than refreshInterval or maxCacheAge, discards the memory
            // and stored feeds, so the new items start a fresh list.
            if (isRefreshDue() || isCacheExpired()) {
                clearCachedFeeds();
                clearFeeds();
            }
            // Runs for every type. It removes older copies of the new items from feedList and
            // returns the new items that matched, which are later subtracted in noDupCount.
            ArrayList<FeedBaseModel> dupList = removeDuplicates(list);
            // Dropping new items that are already in feedList is skipped for types 1, 2 and 3,
            // because their old list is cleared just below.
            if (isRemoveDuplicateEnabled() && mType != 1 && mType != 3 && mType != 2) {
                removeDuplicateFeeds(list);
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).itemData != null) {
                    list.get(i).itemData.relativePos = i;
                }
            }
            if (callback != null) {
                callback.onFeedsReceived(newLastRefreshTime, list);
            }
            if (mType == 1 || mType == 3 || mType == 2) {
                // 视频/56/达人频道只保留本次数据
                clearCachedFeeds();
                clearFeeds();
            }
            // A copy is stored, so later changes to list by mergeAsyncFeeds or addFeeds do not
            // alter the collection handed to the store.
            cacheFeeds(new ArrayList<>(list));
            // data.items is the same object as list, so the async placeholders are attached to the
            // items about to be prepended.
            int asyncCount = mergeAsyncFeeds(data.header, data.items);
            addFeeds(list, true);
            trimFeeds();
            int totalCount = list.size();
            if (callback != null) {
                callback.onFeedsFiltered(list);
            }
            for (DataObserver o : mObservers) {
                if (o != null && resultFrom != -1) {
                    o.onFeedsUpdated();
                }
            }
            // Counts items that are neither duplicates nor async placeholders. For example, 4
            // received items that all matched old ones give 4 - 4 - 0 = 0, which differs from
            // newDataCount 4, so an AllDataDuplicate event of type 4 is reported.
            int noDupCount = totalCount - dupList.size() - asyncCount;
            if (newDataCount != noDupCount && (noDupCount <= 0 || list.size() == 0)) {
                ReportEvent event = new ReportEvent();
                event.type = 4;
                event.description = "AllDataDuplicate";
                ReliabilityStatsManager.getStats(mTabId).addException(event)
                        .setFrom("feedflow").submitLastException("333");
            }
            // Only a response that carries items counts as a refresh for RefreshCounter.
            markRefreshed();
        }
        if (callback != null) {
            callback.onFeedsDelivered(list);
        }
    }

    /**
     * Empty in this class.
     */
    protected void onResponseReceived(FeedModelGroup data) {

    }

    /**
     * Tags every item of the model with this tab id; a null model or empty item list is skipped.
     */
    protected void setFeedChannelIds(FeedModelGroup model) {
        if (model != null) {
            ArrayList<FeedBaseModel> items = model.items;
            if (items != null && items.size() > 0) {
                for (FeedBaseModel item : items) {
                    item.channelId = mTabId;
                }
            }
        }
    }

    /**
     * move redundancy to bottom deleted
     *
     * @param newfeedlist newDataSet
     * @return dupList
     */
    public ArrayList<FeedBaseModel> removeDuplicates(ArrayList<FeedBaseModel> newfeedlist) {
        // With the switch on, FeedDuplicateHandler.processTopStick does the work. Otherwise each
        // new feed that has duplicateInfo removes its first same-id match from feedList,
        // inheriting the read (only with keepRead), checked, hasMore and local flags, and is
        // deleted from the store if present there. Afterwards old nodup_del feeds are swept out.
        // Returns the new feeds that had an old match.
        ArrayList<FeedBaseModel> duplicateFeeds = null;
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureFeedCache();
            duplicateFeeds = feedCache.processTopStick(newfeedlist, feedList);
        } else {
            long start = System.currentTimeMillis();
            duplicateFeeds = new ArrayList<FeedBaseModel>();
            if (newfeedlist != null && newfeedlist.size() > 0 && feedList != null && feedList.size() > 0) {
                for (FeedBaseModel fd : newfeedlist) {
                    if (fd.duplicateInfo == null) {
                        continue;
                    }
                    // The store lookup happens before the in-memory search, so a stored copy is
                    // deleted even when feedList holds no match.
                    boolean inDb = FeedTabUtils.getVideoChannel(mType).isExist(fd, mTabId);
                    int dupIndex = -1;
                    int cachedFeedsSize = feedList.size();
                    for (int i = 0; i < cachedFeedsSize; i++) {
                        FeedBaseModel cf = feedList.get(i);
                        if (fd.id != null && cf.id != null && TextUtils.equals(fd.id, cf.id)) {
                            dupIndex = i;
                            break;
                        }
                    }
                    if (dupIndex >= 0) {  // 新返回的数据有旧重复，移除旧的
                        FeedBaseModel remove = feedList.remove(dupIndex);
                        if (remove != null) {
                            if (fd.duplicateInfo.isKeepRead()) {
                                fd.isRead = remove.isRead;
                            }
                            fd.isChecked = remove.isChecked;
                            fd.hasMore = remove.hasMore;
                            fd.isLocal = remove.isLocal;
                            duplicateFeeds.add(fd);
                        }
                    }
                    if (inDb) {
                        FeedTabUtils.getVideoChannel(mType).removeFeed(fd, mTabId);
                        if (DEBUG) {
                            Log.d("VideoBaseDataManager", "delete feed in DB: " + fd.id);
                        }
                    }
                }
            }
            // The nodup_del sweep runs even when there were no new feeds. It walks backwards, so
            // removing an entry does not shift the indices still to be visited.
            for (int i = feedList.size() - 1; i >= 0; i--) {
                FeedBaseModel f = feedList.get(i);
                if (f != null && f.duplicateInfo != null && f.duplicateInfo.isNoDupDelete()) {
                    feedList.remove(i);
                    if (DEBUG) {
                        Log.d("VideoBaseDataManager", "删除旧的 nodup_del=1 数据：" + f.id);
                    }
                }
            }
            if (DEBUG) {
                Log.d("VideoBaseDataManager", "Duplicate feed consume:"
                        + (System.currentTimeMillis() - start) + " ms");
                if (duplicateFeeds != null && duplicateFeeds.size() > 0) {
                    for (FeedBaseModel fe : duplicateFeeds) {
                        if (fe.itemData instanceof FeedItemDataNews) {
                            Log.d("VideoBaseDataManager", "News: duplicate feed: "
                                    + "id = " + fe.id
                                    + ", feed title = " + ((FeedItemDataNews) fe.itemData).title
                            );
                        } else {
                            Log.d("VideoBaseDataManager", "No News: duplicate feed: id = " + fe.id);
                        }
                    }
                }
            }
        }
        return duplicateFeeds;
    }

    /**
     * Drops from newfeedlist the items whose ids already appear in feedList, and returns true if
     * any were dropped. It returns false when either list is empty. The fallback searches all of
     * feedList up to 100 entries; beyond that it searches only the first 50 and the last 50. For
     * example, with 250 entries it searches indices 0–49 and 200–249.
     */
    public boolean removeDuplicateFeeds(ArrayList<FeedBaseModel> newfeedlist) {
        boolean partialFlag = false;
        if (newfeedlist == null || newfeedlist.size() == 0
                || feedList == null || feedList.size() == 0) {
            return false;
        }
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureFeedCache();
            partialFlag = feedCache
                    .processDuplicateBoth(newfeedlist, feedList, FeedTabUtils.getTabFeedName(mType));
            if (partialFlag) {
                // Runs only when something was removed, re-mounting async ads on the old cached
                // list.
                feedCache.mountOldCacheFeedsAsyncAd(feedList);
            }
        } else {
            if (DEBUG) {
                Log.d("VideoBaseDataManager",
                        "Remove duplicate in newfeeds, origin newfeeds size:" + newfeedlist.size());
            }
            int cFeedSize = feedList.size();
            if (cFeedSize <= 100) {
                partialFlag = removeDuplicateInRange(newfeedlist,
                        cFeedSize, false/*正序*/, true);
            } else {
                // The non-short-circuit | makes both the head and the tail search run even when
                // the first already removed something.
                partialFlag = removeDuplicateInRange(newfeedlist, 50, false, true)
                        |
                        removeDuplicateInRange(newfeedlist, 50, true, true);
            }
            if (DEBUG) {
                Log.v("VideoBaseDataManager",
                        "after duplicate in newfeeds, newfeeds size:" + newfeedlist.size());
            }
        }
        return partialFlag;
    }

    /**
     * For each cached feed in the range, taken from the start or, when inverse is set, from the
     * end, it removes the first new feed with the same id. With noReg set, every new feed is
     * compared; otherwise only new feeds without duplicateInfo are. Removed ids are reported in
     * one "261" UBC event with their count.
     */
    private boolean removeDuplicateInRange(
            ArrayList<FeedBaseModel> newfeedlist,
            int searchRange,
            boolean inverse,
            boolean noReg) {
        if (feedList == null || newfeedlist == null
                || feedList.size() == 0 || searchRange <= 0) {
            return false;
        }
        if (DEBUG) {
            Log.i("VideoBaseDataManager", new StringBuilder().append(" Range=").append(searchRange)
                    .append(";").append("SearchOrder=").append(inverse ? "逆序" : "正序").toString());
        }
        boolean isCleared = false;
        int cacheFeedSize = feedList.size();
        // The range is capped at the cached size, so currentIndex stays between 0 and
        // cacheFeedSize-1.
        int range = Math.min(searchRange, cacheFeedSize);
        FeedBaseModel cachedFeed = null;
        FeedBaseModel newFeed = null;
        int newFeedSize = -1;
        int dupIndex = -1;
        JSONArray dupJsonArray = new JSONArray();
        for (int i = 0; i < range; i++) {
            // Inverse walks from the end; for example, with 120 cached feeds, i=0 reads index 119
            // and i=49 reads index 70.
            int currentIndex = inverse ? cacheFeedSize - 1 - i : i;
            if (currentIndex < 0 || currentIndex >= cacheFeedSize) {
                if (!DEBUG) {
                    continue;
                }
                Log.e("VideoBaseDataManager",
                        "IndexOutOfBoundsException:searchRange="
                                + searchRange
                                + ";cacheFeedSize="
                                + cacheFeedSize + ";currentIndex=" + i);
            }
            cachedFeed = feedList.get(currentIndex);
            if (cachedFeed == null) {
                continue;
            }
            // The size is re-read for each cached feed because earlier matches shrink newfeedlist.
            newFeedSize = newfeedlist.size();
            dupIndex = -1;
            newFeed = null;
            for (int j = 0; j < newFeedSize; j++) {
                newFeed = newfeedlist.get(j);
                if (newFeed == null) {
                    continue;
                }
                if (noReg || newFeed.duplicateInfo == null) {
                    if (TextUtils.equals(cachedFeed.id, newFeed.id)) {
                        dupIndex = j;
                        break;
                    }
                }
            }
            if (dupIndex >= 0) {
                if (!isCleared) {
                    isCleared = true;
                }
                newfeedlist.remove(dupIndex);
                // After the break, newFeed still holds the matched element, so its id is the one
                // recorded.
                if (newFeed != null) {
                    dupJsonArray.put(newFeed.id);
                }
            }
            if (DEBUG && dupIndex >= 0) {
                StringBuilder d = new StringBuilder(" Remove->" + dupIndex + "@");
                if (newFeed == null) {
                    d.append("Null");
                } else {
                    d.append(newFeed.id).append("#");
                    if (newFeed.itemData != null) {
                        d.append(newFeed.itemData.title);
                    } else {
                        d.append("Null");
                    }
                }
                Log.d("VideoBaseDataManager", d.toString());
            }
        }
        if (dupJsonArray != null && dupJsonArray.length() > 0) {
            Map<String, String> ext = new HashMap<>(2);
            ext.put("value", String.valueOf(dupJsonArray.length()));
            ext.put("data", dupJsonArray.toString());
            FeedState.getFeedContext().onUbcEvent("261", ext, FeedTabUtils.getTabFeedName(mType));
        }
        return isCleared;
    }

    /**
     * Stores the refresh time and position under tab-suffixed keys in the type's preferences;
     * getLastRefreshTime and getLastRefreshPosition read them back.
     */
    public void saveLastRefresh(final long timeMills, int p) {
        VideoPrefs.putLong2(FEED_LAST_REFRESH_TIME + mTabId, timeMills, mType);
        VideoPrefs.putInt2(FEED_LAST_REFRESH_POSITION + mTabId, p, mType);
    }

    private void markRefreshed() {
        RefreshCounter.recordRefresh(mType, mTabId);
    }

    /**
     * Returns the parsed milliseconds, for example "12345" gives 12345. Empty or unparsable text
     * gives the current time.
     */
    public long parseRefreshTime(final String lastRefreshTime) {
        long newLastRefreshTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastRefreshTime)) {
            newLastRefreshTime = System.currentTimeMillis();
        } else {
            try {
                newLastRefreshTime = Long.parseLong(lastRefreshTime);
            } catch (Exception e) {
                newLastRefreshTime = System.currentTimeMillis();
            }
        }
        return newLastRefreshTime;
    }

    /**
     * Returns 0 when nothing was saved, which makes isCacheExpired and isRefreshDue true on first
     * use.
     */
    public long getLastRefreshTime() {
        final String key = FEED_LAST_REFRESH_TIME + mTabId;
        return VideoPrefs.getLong2(key, 0L, mType);
    }

    /**
     * True when the last refresh is older than either limit, so the smaller limit decides. For
     * example, with 2 hours and 18 days, a refresh 3 hours ago counts as expired.
     */
    public boolean isCacheExpired() {
        long lastRefreshTime = getLastRefreshTime();
        long now = System.currentTimeMillis();
        long diff = now - lastRefreshTime;
        long maxAge = maxCacheAge;
        long refInt = refreshInterval;
        return diff > maxAge || (diff > refInt);
    }

    /**
     * Drops items flagged with expire > 0 whose positive expireTime, in seconds, is at or before
     * now. Each drop reports code "9" when hasCache is set and "10" otherwise. items must be
     * non-null; the return value reflects whether removeAll changed the list.
     */
    public boolean removeExpiredFeeds(ArrayList<FeedBaseModel> items, boolean hasCache) {
        boolean dropFlag = false;
        // expireTime is compared in seconds, so the current milliseconds are divided by 1000.
        long nowTime = System.currentTimeMillis() / 1000;
        ArrayList<FeedBaseModel> dropList = new ArrayList<FeedBaseModel>();
        for (int i = 0; i < items.size(); i++) {
            FeedBaseModel feedBaseModel = items.get(i);
            if (feedBaseModel != null
                    && feedBaseModel.itemData != null) {
                if (feedBaseModel.itemData.expire > 0
                        && feedBaseModel.itemData.expireTime > 0
                        && feedBaseModel.itemData.expireTime <= nowTime) {
                    dropFlag = true;
                    dropList.add(feedBaseModel);
                    FeedUtil.reportFeedClick(null, feedBaseModel.id, hasCache ? "9" : "10", null);
                }
            }
        }
        if (dropList.size() > 0) {
            dropFlag = items.removeAll(dropList);
        }
        return dropFlag;
    }

    public boolean isRefreshDue() {
        return (System.currentTimeMillis() - getLastRefreshTime()) > refreshInterval;
    }

    /**
     * Returns -1 when no position was saved for this tab.
     */
    public int getLastRefreshPosition() {
        final String key = FEED_LAST_REFRESH_POSITION + mTabId;
        return VideoPrefs.getInt3(key, -1, mType);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * True while either a refresh or a history load holds its guard.
     */
    public boolean isLoading() {
        return isLoadingHistory || isRefreshing;
    }
}
