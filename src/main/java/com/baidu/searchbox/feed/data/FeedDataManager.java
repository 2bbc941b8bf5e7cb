/*
 * Holds one feed tab's list of items in memory and ties it to the network, the local database,
 * shared preferences and the reporting helpers. Requests go out through loadHistoryFeedsAsync or
 * refreshFeeds, which build query parameters and a JSON body from stored refresh state and pass
 * this manager to callback objects. Returned batches are then cleaned by removeDuplicates,
 * removeDuplicatesInNewFeeds, insertFeeds and removeExpiredFeeds, and merged into feeds with
 * addFeeds. Each deduplication and ad-mounting step has two paths: when FeedDuplicateHandler's
 * switch is on it delegates to a lazily created cacheStore, otherwise it runs its own id matching.
 * applyConfig takes the server's channel config, clamps some values, and writes changed values
 * both to fields here and to FeedConfigPrefs so later managers start with them.
 */
package com.baidu.searchbox.feed.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.data.duplicate.FeedDuplicateHandler;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.event.ItemHolder;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.model.FeedMoreInfo;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.report.DisplayReporterManager;
import com.baidu.searchbox.feed.report.PerformanceStatsManager;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.util.FeedRefreshTracker;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.facebook.cache.common.CacheKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDataManager {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    private static final String TAG = "FeedDataManager";

    /**
     * Gets the result of requestVideoRecommend; the group holds the recommended items and the
     * model is the item the request was made for.
     */
    public interface VideoRecommendCallback {
        void onVideoRecommended(FeedModelGroup model, FeedBaseModel feedModel);
    }

    /**
     * Handed to refreshFeeds and wrapped in a FeedRefreshCallback, so a refresh result reaches the
     * caller with a load status code.
     */
    public interface HistoryLoadCallback {
        void onHistoryLoaded(FeedModelGroup modelGroup, int loadStatus);
    }
    /**
     * Registered through addListener; the listener list is kept here for callbacks that receive
     * this manager.
     */
    public interface FeedLoadListener {
        void onFeedsLoaded(FeedConfig config, ArrayList<FeedBaseModel> models, int loadStatus);
    }

    /**
     * Passed to requestAdsForFeed; each position requested there gets its own FeedPageCallback
     * that reports back through this interface.
     */
    public interface AdLoadCallback {
        void onAdItemFetched(FeedDataHolder holder, FeedBaseModel.FeedModelPosition feedData, int count);

        void onAdFetched(FeedBaseModel.FeedModelPosition feedModelPosition);
    }

    /**
     * Guards loadHistoryFeedsAsync so only one history request is in flight; that method sets it
     * but never clears it, and the field is public so the callbacks that get this manager can.
     */
    public boolean isLoadingHistory;
    /**
     * Guards refreshFeeds the same way; a second call while it is true sends nothing and only
     * files a reliability exception.
     */
    public boolean isRefreshing;
    public final String mTabId;
    public String mTitle;
    /**
     * The in-memory list for this tab, in display order; most methods below read or change it
     * directly and none of them synchronize on it.
     */
    public ArrayList<FeedBaseModel> feeds = new ArrayList<>(30);
    public ArrayList<FeedLoadListener> listeners;

    public long mStartTime;
    /**
     * Two hours by default, but the constructor overwrites it from FeedConfigPrefs; isCacheExpired
     * compares elapsed time since the last refresh against it.
     */
    public long refreshIntervalMs = 2 * 60 * 60 * 1000;
    /**
     * 24 hours times 18, so 18 days, until the constructor replaces it from prefs; it decides the
     * "refresh" query flag and isRefreshDue.
     */
    public long historyExpireMs = 24 * 60 * 60 * 1000 * 18;
    public boolean removeDuplicateEnabled = true;
    public boolean prefetchSwitchEnabled = true;
    public int prefetchCount = 0;
    public int prefetchVideoCount = 0;

    /**
     * Created only by ensureCacheStore, so it stays null as long as the duplicate switch is off.
     */
    public FeedDuplicateHandler cacheStore;

    /**
     * An empty or null tab id falls back to "1", the tab that the static helpers at the end of the
     * class look up through TabDataManagerFactory.
     */
    public FeedDataManager(String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            mTabId = "1";
        } else {
            mTabId = tabId;
        }
        refreshIntervalMs = FeedConfigPrefs.getAutoRefreshInterval();
        historyExpireMs = FeedConfigPrefs.getAutoClearCacheInterval();
        listeners = new ArrayList<>(2);
        // The stored switch counts as on only when it is exactly the string "1"; any other value,
        // including null, turns deduplication off.
        removeDuplicateEnabled = "1".equals(FeedConfigPrefs.getRemoveDuplicateSwitch());
        prefetchSwitchEnabled = "1".equals(FeedConfigPrefs.getPrefetchSwitch());
        prefetchCount = FeedConfigPrefs.getPreloadPosition();
        prefetchVideoCount = FeedConfigPrefs.getPrefetchVideoCount();
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTabId() {
        return mTabId;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public int getMaxCacheSize() {
        return FeedConfigPrefs.getCacheCapacity();
    }

    public ArrayList<FeedBaseModel> getFeeds() {
        return feeds;
    }

    public boolean isRemoveDuplicateEnabled() {
        if (DEBUG) {
            Log.d(TAG, "isRemoveDuplicateEnable=" + removeDuplicateEnabled);
        }
        return removeDuplicateEnabled;
    }

    public boolean isPrefetchSwitchEnabled() {
        if (DEBUG) {
            Log.d(TAG, "isPrefetchSwitchEnable=" + prefetchSwitchEnabled);
        }
        return prefetchSwitchEnabled;
    }

    public int getPrefetchVideoCount() {
        if (DEBUG) {
            Log.d(TAG, "prefetchVideoCount=" + prefetchVideoCount);
        }
        return prefetchVideoCount;
    }

    /**
     * Reads at most getMaxCacheSize() rows for this tab starting from the beginning, since no
     * start item is given; the lock is on this manager only.
     */
    public ArrayList<FeedBaseModel> loadFeedsFromDb() {
        synchronized (this) {
            return FeedDBControl.getInstance().selectNextFeeds(null, getMaxCacheSize(), mTabId);
        }
    }

    public void addListener(FeedLoadListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(FeedLoadListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Only a true argument has an effect, marking channel stats as started; callers pass whether a
     * fetch was already running before they began.
     */
    private void setFetchingState(boolean isFetching) {
        if (isFetching) {
            PerformanceStatsManager.getChannelStats(mTabId).started = true;
        }
    }

    /**
     * Lazy creation so the handler exists only once the duplicate switch is actually seen on;
     * every dedup path calls this before touching cacheStore.
     */
    private void ensureCacheStore() {
        if (cacheStore == null) {
            cacheStore = new FeedDuplicateHandler(mTabId);
        }
    }

    private void persistCacheList(List newFeeds) {
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureCacheStore();
            cacheStore.storeOriginNewFeeds(newFeeds);
        }
    }

    /**
     * 将feeds信息追加到json中去
     */
    private void appendFeedsToJson(JSONObject root, List<FeedBaseModel> feeds) throws JSONException {
        // A null root or list leaves the JSON as it is, and with the duplicate switch off nothing
        // is added either.
        if (root == null || feeds == null) {
            return;
        }
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            // 去重方案上行的 uploadid 数据
            ensureCacheStore();
            // The upload ids come from the current in-memory feeds, so the server can see what the
            // client already holds.
            JSONArray uploadIds = cacheStore.buildUploadData(feeds);
            root.put(FeedDuplicateHandler.uploadIdsKey, uploadIds);
        }

    }

    /**
     * "refresh" is "0" when more than historyExpireMs has passed since the last refresh and "1"
     * otherwise; with no saved refresh the last time is 0, the difference is the whole epoch time,
     * and the flag is "0".
     */
    private Map<String, String> buildRequestParams(long lastRefreshTime) {
        final long intervalDiff = System.currentTimeMillis() - lastRefreshTime;
        final boolean isRefresh = intervalDiff > historyExpireMs;
        final String refresh = isRefresh ? "0" : "1";

        Map<String, String> params = new HashMap<>();
        params.put("refresh", refresh);
        // WebP images are asked for only when the feed context reports a logged-in user.
        if (FeedState.getFeedContext().isLoggedIn()) {
            params.put("imgtype", "webp");
        }
        String uid = FeedState.getFeedContext().getExtraParams();
        params.put("android_id", uid);

        return params;
    }

    /**
     * Builds a single "data" form field holding the JSON request; a JSONException replaces it with
     * an empty string rather than dropping the field.
     */
    private Map<String, String> buildFeedRequestBody(String refreshState, long lastRefreshTime) {
        Map<String, String> params = new HashMap<>();
        JSONObject root = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            String cacheKey = FeedState.getFeedContext().getCacheKey(true);
            info.put("apinfo", cacheKey);
            // root data start
            JSONObject data = new JSONObject();
            data.put("last_update_time", lastRefreshTime);// 上次刷新频道时的时间
            data.put("refresh_state", refreshState);// 本次请求刷新状态
            data.put("last_filter_time", FeedConfigPrefs.getLastFilterTime());// 上次过滤数据时间
            data.put("cache_v", FeedConfigPrefs.getCacheVersion());// 配置内容缓存版本
            data.put("refresh_count", getRefreshCount());// 一天中刷新次数
            data.put("tab_id", mTabId);
            data.put("tab_name", mTitle);
            data.put("session_id", FeedSessionManager.getInstance().getSessionId());
            data.put("click_id", FeedSessionManager.getInstance().getToken());
            // Calling this bumps the per-tab request counter, so every body built here, even one
            // never sent, moves refresh_index forward.
            data.put("refresh_index", FeedSessionManager.getInstance().incrementRequestCount(mTabId));
            // root data end
            root.put("info", info);
            root.put("data", data);
            // Runs after info and data are in place and adds the upload-id array only when the
            // duplicate switch is on.
            appendFeedsToJson(root, feeds);// 去重开关打开时在 root 添加字段

            params.put("data", root.toString());
        } catch (JSONException e) {
            params.put("data", "");
        }

        return params;
    }

    /**
     * Reads the fetching flags before the guard below changes them, so stats are marked started
     * only when a refresh or history load was already running.
     */
    public void loadHistoryFeedsAsync(final FeedBaseModel model, final String refreshState) {
        setFetchingState(isRefreshing || isLoadingHistory);
        if (!isLoadingHistory) {
            isLoadingHistory = true;
            // mStartTime is shared with refreshFeeds, so the later of the two requests overwrites
            // it.
            mStartTime = System.currentTimeMillis();
            final long lastRefreshTime = getLastRefreshTime();
            final Map<String, String> params = buildRequestParams(lastRefreshTime);
            final Map<String, String> body = buildFeedRequestBody(refreshState, lastRefreshTime);
            if (DEBUG) {
                Log.w("FeedLoad", "loadHistoryFeedsAsync->from:" + (model == null ? "Feed" : model.itemData == null ? model.id : model.itemData.title));
            }
            PerformanceStatsManager.getChannelStats(mTabId).addEvent("P1");
            // The callback holds this manager, which is how the result gets back to feeds and
            // listeners.
            FeedRequester.postStatFeedRequest(params, body, new FeedLoadCallback(this));
        } else {
            if (DEBUG) {
                Log.e(TAG, "Fetching feed is in progress");
            }
        }
    }


    public void saveFeedToDb(FeedBaseModel data, boolean isRead) {
        FeedDBControl.getInstance().updateFeedFlag(data, isRead, mTabId);
    }

    public void updateFeedInDb(FeedBaseModel model, boolean direct) {
        FeedDBControl.getInstance().updateFeedStatus(model, direct, mTabId);
    }

    public void saveFeedByKey(String key, FeedBaseModel data) {
        FeedDBControl.getInstance().updateFeedAsync(key, data, mTabId);
    }

    public void removeFeedFromDb(FeedBaseModel mod) {
        FeedDBControl.getInstance().insertFeed(mod, mTabId);
    }

    /**
     * Null or empty lists never reach the database.
     */
    public void saveFeedsToDb(List<FeedBaseModel> models) {
        if (models != null && models.size() > 0) {
            FeedDBControl.getInstance().updateFeeds(models, mTabId);
        }
    }

    /**
     * 合并ad 数据到主干信息
     *
     * @param config    信息流频道配置
     * @param newFeeds  获取的新数据
     */
    public int insertFeeds(FeedConfig config, ArrayList<FeedBaseModel> newFeeds) {
        int alreadyReturn = 0;
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureCacheStore();
            // A null config gives a gap of 0 to the handler.
            cacheStore.setAdGapLimit(config == null ? 0 : config.asyncAheadLimit);
            alreadyReturn = cacheStore.mountNewFeedsAsyncAd(newFeeds);
        } else {
            // 1. collect async/hidden feed indexes
            ArrayList<Integer> asyncFeedIndexes = new ArrayList<>();
            ArrayList<Integer> pageInfoFeedIndexes = new ArrayList<>();
            // With no config, no items or a gap of zero or less the method returns 0 and leaves
            // the batch untouched.
            if (config == null || newFeeds == null || newFeeds.size() <= 0) {
                return alreadyReturn;
            }

            int asyncLimit = config.asyncAheadLimit;
            if (asyncLimit <= 0) {
                return alreadyReturn;
            }

            // Null entries are skipped; only ASYNC placeholders get mounted, while HIDDEN ones are
            // only counted toward the return value.
            for (int i = 0; i < newFeeds.size(); i++) {
                if (newFeeds.get(i) != null && FeedLayout.ASYNC.getName().equals(newFeeds.get(i).templateId)) {
                    asyncFeedIndexes.add(i);
                } else if (newFeeds.get(i) != null && FeedLayout.HIDDEN.getName().equals(newFeeds.get(i).templateId)) {
                    pageInfoFeedIndexes.add(i);
                }
            }

            // 2. calculate async target index, attach to data and update feed
            for (int i = asyncFeedIndexes.size() - 1; i >= 0; i--) {
                int index = asyncFeedIndexes.get(i);
                int targetIndex = index - asyncLimit;
                FeedBaseModel data = newFeeds.get(index);

                // A target below zero, such as index 1 with a limit of 3, has no earlier item to
                // hang on, so the placeholder is reported with code "12" and as a discarded ad
                // instead.
                if (targetIndex >= 0) {
                    if (newFeeds.get(targetIndex).positions == null) {
                        newFeeds.get(targetIndex).positions = new ArrayList<>();
                    }
                    newFeeds.get(targetIndex).positions.add(new FeedBaseModel.FeedModelPosition(asyncLimit, data));
                    // The target keeps a back link to the placeholder as its parent, while its
                    // positions list can hold several mounted placeholders.
                    newFeeds.get(targetIndex).parent = data;
                } else {
                    if (data.itemData != null && data.itemData instanceof FeedApiItemData) {
                        FeedApiItemData itemData = (FeedApiItemData) data.itemData;
                        final String reportContext = (itemData.api == null) ? null : itemData.api.context;
                        FeedUtil.reportFeedClick(reportContext, data.id, "12", null);
                    }
                    reportAdDiscard(data, ADRequester.AdsAbandonType.DUP_DISCARD_NEW);
                }
            }
            // The placeholders stay in newFeeds; the count is given back so callers know how many
            // of the items are not real content.
            alreadyReturn = asyncFeedIndexes.size() + pageInfoFeedIndexes.size();
        }

        return alreadyReturn;
    }

    /**
     * 汇报丢弃广告 打点
     */
    private void reportAdDiscard(FeedBaseModel data, ADRequester.AdsAbandonType abandonType) {
        // Non-ad items are dropped without a log, so only ads produce a discard record, tagged
        // with this tab and the abandon type.
        if (!FeedAdValidator.isAdItem(data)) {
            return;
        }
        FeedItemData.ExtraInfo info = data.itemData.extraInfo;
        ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
        builder.setMenu1Text(mTabId);
        builder.setPageName(ADRequester.PageType.DA_PAGE_SEARCHBOX.type);
        builder.setActionType(ADRequester.ActionType.DISCARD);
        builder.setExt1(abandonType.type);
        builder.setFloorInfo(info);
        ADRequester.sendDaLog(builder);
    }

    /**
     * Sends one request per mounted position whose item carries API info, then clears the
     * positions so a second call for the same model does nothing.
     */
    public void requestAdsForFeed(FeedBaseModel model, final AdLoadCallback callback) {
        if ((model == null) || (model.positions == null) || (model.positions.size() <= 0)) {
            return;
        }
        ArrayList<FeedBaseModel.FeedModelPosition> positions = model.positions;

        int size = positions.size();
        for (int i = 0; i < size; i++) {
            final FeedBaseModel.FeedModelPosition feedModelPosition = positions.get(i);
            FeedBaseModel feedBaseModel = positions.get(i).model;
            FeedItemData itemData = feedBaseModel.itemData;
            if (itemData instanceof FeedApiItemData && ((FeedApiItemData) itemData).api != null) {
                FeedMoreInfo info = ((FeedApiItemData) itemData).api;
                final Map<String, String> headers = new HashMap<>();
                // The API's own context string is sent back as a header alongside the device id
                // from the feed context.
                headers.put("context", info.context);
                String uid = FeedState.getFeedContext().getExtraParams();
                headers.put("android_id", uid);

                // Each position gets its own callback holding the position, item data and the host
                // model, so results can be placed without further lookups.
                FeedRequester.postToUrl(info.url, info.append, headers, new FeedPageCallback(this, callback, feedModelPosition, itemData, model));

                // click report
                FeedUtil.reportFeedClick(((FeedApiItemData) itemData).api.context, model.id, "1", String.valueOf(model.position));
            }
        }

        // clear positions, indicate that it has been handled.
        model.positions = null;
    }

    /**
     * With front set the batch goes in ahead of the current items in its own order; null or empty
     * batches change nothing.
     */
    public void addFeeds(ArrayList<FeedBaseModel> models, boolean front) {
        if (models != null && models.size() != 0) {
            if (front) {
                feeds.addAll(0, models);
            } else {
                feeds.addAll(models);
            }
        }
    }

    /**
     * Only acts above 300 items and then removes the last 100: with 350 items, delta is 250 and
     * indexes 349 down to 250 go, leaving 250.
     */
    public void trimCache() {
        if (feeds != null) {
            int curSize = feeds.size();
            int delta = curSize - 100;
            if (curSize > 300) {
                // Removing from the end backwards keeps the indexes still to be removed stable.
                for (int i = curSize - 1; i >= delta; i--) {
                    feeds.remove(i);
                }
            }
        }
    }

    /**
     * Clears only memory; the database rows are kept until clearFeedsDb is called.
     */
    public void clearCache() {
        if (feeds != null) {
            feeds.clear();
        }
    }

    public boolean insertFeedAt(int index, FeedBaseModel model) {
        boolean inserted = false;
        // An index equal to the size is accepted and appends, one past that is refused with false.
        if (feeds != null && feeds.size() >= index) {
            feeds.add(index, model);
            inserted = true;
        }
        return inserted;
    }

    public boolean setFeedAt(int index, FeedBaseModel model) {
        boolean replaced = false;
        // Replacing needs an existing slot, so here the index must be strictly below the size.
        if (feeds != null && feeds.size() > index) {
            feeds.set(index, model);
            replaced = true;
        }
        return replaced;
    }

    public int indexOfFeed(FeedBaseModel model) {
        int index = -1;
        if (feeds != null && feeds.size() > 0) {
            // ArrayList.indexOf uses the models' equals, so -1 means no equal item or an empty
            // list.
            index = feeds.indexOf(model);
        }
        return index;
    }

    public FeedBaseModel findFeedById(String id) {
        if (feeds != null && feeds.size() > 0) {
            for (FeedBaseModel item : feeds) {
                // The given id is the receiver of equals, so items whose id is null never match.
                if (id.equals(item.id)) {
                    return item;
                }
            }
        }
        return null;
    }

    public FeedBaseModel findFeedByAdId(String adId) {
        if (feeds != null && feeds.size() > 0) {
            for (FeedBaseModel item : feeds) {
                // Only download-ad items with ad info are checked; TextUtils.equals lets a null
                // adId match an ad whose adId is also null.
                if (item.itemData instanceof DownloadAdItemData && ((DownloadAdItemData) item.itemData).adInfo != null
                        && TextUtils.equals(((DownloadAdItemData) item.itemData).adInfo.adId, adId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void deleteFeedsFromDb(ArrayList<FeedBaseModel> models) {
        if (models != null && models.size() != 0) {
            FeedDBControl.getInstance().deleteFeeds(models, mTabId);
        }
    }

    public void clearFeedsDb() {
        FeedDBControl.getInstance().clearTabFeeds(mTabId);
    }

    /**
     * The database delete and the RxBus unregister run only when the model was actually in the
     * list; the result does not report that.
     */
    public boolean removeFeed(FeedBaseModel model) {
        if (feeds != null && feeds.remove(model)) {
            FeedDBControl.getInstance().deleteFeed(model, mTabId);
            RxBus.unregisterInternal(new ItemHolder(model));
        }
        return true;
    }

    /**
     * 应用服务端下发的频道配置，并持久化变化的配置项
     */
    public void applyConfig(FeedConfig config) {
        if (config != null) {
            Context context = FeedState.getAppContext();

            // update auto refresh interval, if specified
            long currentRefreshInterval = FeedConfigPrefs.getAutoRefreshInterval();
            // The refresh interval has a floor of 1,800,000 ms, thirty minutes; a server value of
            // 600,000 is stored as 1,800,000 and values above the floor are kept.
            if (config.autoRefreshInterval != currentRefreshInterval) {
                if (config.autoRefreshInterval > 1800000L) {
                    refreshIntervalMs = config.autoRefreshInterval;
                    FeedConfigPrefs.setAutoRefreshInterval(config.autoRefreshInterval);
                } else {
                    refreshIntervalMs = 1800000L;
                    FeedConfigPrefs.setAutoRefreshInterval(1800000L);
                }
            }

            // update auto clear history interval, if valid(x > 0) specified
            if (config.autoClearCacheInterval > 0L) {
                historyExpireMs = config.autoClearCacheInterval;
                FeedConfigPrefs.setAutoClearCacheInterval(config.autoClearCacheInterval);
            }

            // The clear-cache version is saved even when clearing is disabled, while memory and
            // database are wiped only when it is enabled, after which the feed context is told the
            // feed was created again.
            if (config.clearCache != null) {
                if (config.isCacheClearEnabled()) {
                    clearCache();
                    clearFeedsDb();
                    FeedState.getFeedContext().onFeedCreate(context);
                }
                // update clear cache version
                FeedConfigPrefs.setClearCacheVersion(config.clearCache.version);
            }

            ArrayList<String> fittleItems = config.filterItems;
            if (fittleItems != null && fittleItems.size() > 0) {
                FeedBaseModel init = null;
                boolean exist = false;
                // Removes each filtered id from memory and database and drops its landing page
                // cache; empty ids are skipped.
                for (String id : fittleItems) {
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    int index = -1;
                    // Linear search by id that stops at the first match, so only the first item
                    // with a given id is removed per filter entry.
                    for (int i = 0, n = feeds.size(); i < n; i++) {
                        init = feeds.get(i);
                        if (id == null || init.id == null) {
                            continue;
                        }
                        if (TextUtils.equals(id, init.id)) {
                            exist = true;
                            index = i;
                            break;
                        }
                    }
                    // exist is not reset between ids, so index is what really decides: it stays -1
                    // unless this id was found.
                    if (exist && index >= 0) {
                        removeFeed(init);
                        IFeedContext feedContext = FeedState.getFeedContext();
                        if (feedContext != null) {
                            // The landing cache key comes from the item's command through the feed
                            // context, so items without itemData cannot be looked up here.
                            feedContext.removeLandingCache(context, feedContext.getHeaderValue(init.itemData.cmd));
                        }
                    }
                }
                // The filter time is saved whenever the list is non-empty, even if nothing
                // matched, and goes back to the server as last_filter_time.
                FeedConfigPrefs.setLastFilterTime(config.filterTs);
            }
            // update cache capacity, if valid(x > 0) specified
            if (config.autoClearCacheLimit > 0) {
                int newCapacity = config.autoClearCacheLimit;
                int oldCapacity = FeedConfigPrefs.getCacheCapacity();
                if (oldCapacity != newCapacity) {
                    FeedConfigPrefs.setCacheCapacity(newCapacity);
                }
            }

            // update report scroll interval, if valid(x > 0) specified
            if (FeedConfigPrefs.getScrollFeedbackInterval() != config.scrollFeedbackInterval) {
                if (config.scrollFeedbackInterval > 5 * 1000) {
                    FeedConfigPrefs.setScrollFeedbackInterval(config.scrollFeedbackInterval);
                    DisplayReporterManager.getReporterForChannel(mTabId).setMinInterval(config.scrollFeedbackInterval);
                } else {
                    FeedConfigPrefs.setScrollFeedbackInterval(5 * 1000);
                    DisplayReporterManager.getReporterForChannel(mTabId).setMinInterval(5 * 1000);
                }
            }
            //update removeDuplicateSwitch to sharepref
            String oldRemoveDuplicateSwitch = FeedConfigPrefs.getRemoveDuplicateSwitch();
            // A switch is updated only when a stored value already exists and differs, so with
            // nothing stored the server's value is not taken.
            if (oldRemoveDuplicateSwitch != null && !oldRemoveDuplicateSwitch.equals(config.removeDuplicateSwitch)) {
                removeDuplicateEnabled = "1".equals(config.removeDuplicateSwitch);
                FeedConfigPrefs.setRemoveDuplicateSwitch(config.removeDuplicateSwitch);
            }
            //update prefetchSwitch to sharepref
            String oldPrefetchSwitch = FeedConfigPrefs.getPrefetchSwitch();
            if (oldPrefetchSwitch != null && !oldPrefetchSwitch.equals(config.prefetchSwitch)) {
                prefetchSwitchEnabled = "1".equals(config.prefetchSwitch);
                FeedConfigPrefs.setPrefetchSwitch(config.prefetchSwitch);
            }
            //update prefetchPosition to sharepref
            if (FeedConfigPrefs.getPreloadPosition() != config.preloadPositionValue) {
                prefetchCount = config.preloadPositionValue;
                FeedConfigPrefs.setPreloadPosition(prefetchCount);
            }
            //update displayFeedBackLimit to sharepref
            if (config.displayFeedbackLimit > 0) {
                if (config.displayFeedbackLimit != FeedConfigPrefs.getDisplayFeedbackLimit()) {
                    FeedConfigPrefs.setDisplayFeedbackLimit(config.displayFeedbackLimit);
                    DisplayReporterManager.getReporterForChannel(mTabId).setDisplayFeedbackLimit(config.displayFeedbackLimit);
                }
            }

            // 视频预加载
            if (FeedConfigPrefs.getPrefetchVideoCount() != config.prefetchVideoCount) {
                prefetchVideoCount = config.prefetchVideoCount;
                FeedConfigPrefs.setPrefetchVideoCount(prefetchVideoCount);
            }
            String autoPlaySwitch = FeedConfigPrefs.getAutoPlaySwitch();
            if (autoPlaySwitch != null && !TextUtils.equals(autoPlaySwitch, config.autoPlaySwitch)) {
                FeedConfigPrefs.setAutoPlaySwitch(config.autoPlaySwitch);
            }
            // 预览六秒
            String oldPreview6sSwitch = FeedConfigPrefs.getPreview6sSwitch();
            if (oldPreview6sSwitch != null && !TextUtils.equals(oldPreview6sSwitch, config.preview6sSwitch)) {
                FeedConfigPrefs.setPreview6sSwitch(config.preview6sSwitch);
            }
        }
    }

    /**
     * A busy refresh is not queued; it is recorded as an unresponsive refresh with event type 14
     * and submitted under code "333".
     */
    public void refreshFeeds(final HistoryLoadCallback callback, final String refreshType) {
        if (DEBUG) {
            Log.d("FeedDataManager", "Fetching feed: start, step 1");
        }
        setFetchingState(isLoadingHistory || isRefreshing);

        if (isRefreshing) {
            if (DEBUG) {
                Log.e("FeedDataManager", "Fetching feed is in progress, return");
            }
            ReportEvent event = new ReportEvent();
            event.type = 14;
            event.description = "刷新无响应";

            ReliabilityStatsManager.getStats(mTabId).addException(event).setFrom("feedflow").submitLastException("333");
        } else {
            if (DEBUG) {
                Log.d("FeedDataManager", "Fetching feed: prepare data, step 2");
            }
            isRefreshing = true;
            mStartTime = System.currentTimeMillis();
            // The request is built only when a callback is given, since FeedRefreshCallback needs
            // one to deliver its result.
            if (callback != null) {
                final long lastRefreshTime = getLastRefreshTime();
                final Map<String, String> params = buildRequestParams(lastRefreshTime);
                final Map<String, String> body = buildFeedRequestBody(refreshType, lastRefreshTime);
                PerformanceStatsManager.getChannelStats(mTabId).addEvent("P1");
                FeedRequester.postStatFeedRequest(params, body, new FeedRefreshCallback(this, callback));
            }
        }
    }

    /**
     * Only download-ad items are eligible, and each item is asked about once: the flag is set
     * before sending and this class never clears it.
     */
    public void requestVideoRecommend(final VideoRecommendCallback callback, FeedBaseModel model) {
        if (DEBUG) {
            Log.d("FeedDataManager", "request video recommend: start, step 1");
        }

        if (model == null || !(model.itemData instanceof DownloadAdItemData)) {
            return;
        }

        DownloadAdItemData data = (DownloadAdItemData) model.itemData;
        if (data.recommendRequested) {
            // requesting, wait return
            return;
        }

        data.recommendRequested = true;

        final Map<String, String> params = new HashMap<>();
        if (FeedState.getFeedContext().isLoggedIn()) {
            params.put("imgtype", "webp");
        }

        Map<String, String> body = new HashMap<>();
        JSONObject data_json = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("title", model.itemData.title);
            info.put("tab_id", model.channelId);
            // The video id is the item id without its first three characters, so "sv_123" becomes
            // "123".
            info.put("vid", model.id.substring("sv_".length(), model.id.length()));

            data_json.put("data", info);
            body.put("data", data_json.toString());
        } catch (JSONException e) {
            body.put("data", "");
        }

        // The fully qualified name is needed because the nested VideoRecommendCallback interface
        // in this class hides the top-level callback class of the same name.
        FeedRequester.postFeedRequest(params, body, new com.baidu.searchbox.feed.data.VideoRecommendCallback(this, callback, model));
    }


    /**
     * Stamps every item in the group with this tab's id; null or empty groups are ignored.
     */
    void assignChannelIds(FeedModelGroup group) {
        if (group == null || group.items == null || group.items.size() <= 0) {
            return;
        }
        ArrayList<FeedBaseModel> apiItems = group.items;
        for (FeedBaseModel item : apiItems) {
            item.channelId = mTabId;
        }
    }

    /**
     * Returns the new items that replaced items already in feeds; the old copies are taken out of
     * feeds here and the caller decides where the new ones go.
     */
    public ArrayList<FeedBaseModel> removeDuplicates(ArrayList<FeedBaseModel> items) {
        ArrayList<FeedBaseModel> duplicateItems;
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureCacheStore();
            // With the switch on, top-stick handling in the duplicate handler decides which items
            // count as duplicates.
            duplicateItems = cacheStore.processTopStick(items, feeds);
        } else {
            boolean debug = DEBUG;
            final long d1 = debug ? System.currentTimeMillis() : 0;
            duplicateItems = new ArrayList<>();
            ArrayList<FeedBaseModel> deleteItems = new ArrayList<>(3);
            if (items != null && items.size() > 0 && feeds != null && feeds.size() > 0) {
                ArrayList<FeedBaseModel> itemsNew = items;
                ArrayList<FeedBaseModel> feedsOld = feeds;

                // If the batch repeats an id, the later item wins in this map and only it can
                // replace an old copy.
                Map<String, FeedBaseModel> mapNew = new HashMap<>(itemsNew.size());
                for (FeedBaseModel item : itemsNew) {
                    mapNew.put(item.id, item);
                }
                // update old feed
                if (feedsOld.size() > 0) {
                    final Iterator<FeedBaseModel> iter = feedsOld.iterator();
                    while (iter.hasNext()) {
                        FeedBaseModel feedSecond = iter.next();

                        // if same id
                        FeedBaseModel feedFirst = mapNew.get(feedSecond.id);
                        boolean isDuplicate = false;
                        // An id match alone is not enough; the new item must also carry
                        // duplicateInfo, otherwise the old copy stays and both remain.
                        if (feedFirst != null && feedFirst.duplicateInfo != null) {
                            // Read state is copied only when the server asks to keep it, while
                            // checked, hasMore and local flags are always carried over from the
                            // old copy.
                            if (feedFirst.duplicateInfo.isKeepRead()) {
                                // 保持和 feedsecond 的已读一致
                                feedFirst.isRead = feedSecond.isRead;
                            }

                            feedFirst.isChecked = feedSecond.isChecked;
                            feedFirst.hasMore = feedSecond.hasMore;
                            feedFirst.isLocal = feedSecond.isLocal;
                            duplicateItems.add(feedFirst);
                            isDuplicate = true;
                            // Removing through the iterator is what allows removal while walking
                            // feeds without a ConcurrentModificationException.
                            iter.remove();
                        }

                        if (!isDuplicate) {
                            // if old feed item is marked nodup_del
                            if (feedSecond.duplicateInfo != null && feedSecond.duplicateInfo.isNoDupDelete()) {
                                iter.remove();
                                if (DEBUG) {
                                    Log.d(TAG, "删除旧的 nodup_del=1 数据：" + feedSecond.id);
                                }
                            }
                        }
                    }
                }

                for (FeedBaseModel item : itemsNew) {
                    // New items with duplicateInfo that already have a row for this tab are
                    // deleted from the database, so the later save writes them fresh.
                    if (item.duplicateInfo != null && FeedDBControl.getInstance().isExist(item, mTabId)) {
                        deleteItems.add(item);
                    }
                }
                if (deleteItems.size() > 0) {
                    FeedDBControl.getInstance().deleteFeeds(deleteItems, mTabId);
                    if (DEBUG) {
                        Log.d(TAG, "delete feed size in DB: " + deleteItems.size());
                    }
                }
            }

            if (DEBUG) {
                final long d2 = System.currentTimeMillis();
                Log.d(TAG, "Duplicate feed consume:" + (d2 - d1) + " ms");
                if (duplicateItems.size() > 0) {
                    for (FeedBaseModel item : duplicateItems) {
                        if (item.itemData instanceof FeedItemDataNews) {
                            Log.d(TAG, "News: duplicate feed: id = " + item.id + ", feed title = " + ((FeedItemDataNews) item.itemData).title);
                        } else {
                            Log.d(TAG, "No News: duplicate feed: id = " + item.id);
                        }
                    }
                }
            }
        }
        return duplicateItems;
    }

    /**
     * With the switch on, any removal is followed by re-mounting async ads on the old cache,
     * because removed items may have been their targets.
     */
    public boolean removeDuplicatesInNewFeeds(ArrayList<FeedBaseModel> newFeeds) {
        if (FeedDuplicateHandler.isDupSwitchOn()) {
            ensureCacheStore();
            boolean removed = cacheStore.processDuplicateBoth(newFeeds, feeds, "feed");
            if (removed) {
                cacheStore.mountOldCacheFeedsAsyncAd(feeds);
            }
            return removed;
        }

        boolean removeItem = false;

        // Nothing can be a duplicate when either list is empty, so false is returned at once.
        if (newFeeds == null || newFeeds.size() == 0 || feeds == null || feeds.size() == 0) {
            return removeItem;
        }
        if (DEBUG) {
            Log.d(TAG, "Remove duplicate in newfeeds, origin newfeeds size:" + newFeeds.size());
        }

        // The search covers the whole in-memory cache, so every new item whose id is already
        // cached is dropped from newFeeds.
        int searchRange = feeds.size();
        int cacheFeedSize = feeds.size();
        if (searchRange <= cacheFeedSize * 2) {
            removeItem = removeDuplicateInRange(newFeeds, searchRange, false, false);
        } else {
            boolean removedForward = removeDuplicateInRange(newFeeds, searchRange, false, false);
            boolean removedReverse = removeDuplicateInRange(newFeeds, searchRange, true, false);
            removeItem = removedForward || removedReverse;
        }
        if (DEBUG) {
            Log.v(TAG, "after duplicate in newfeeds, newfeeds size:" + newFeeds.size());
        }
        return removeItem;
    }

    /**
     * Looks at up to searchRange cached items, from the start or, when searchOrder is true, from
     * the end, and removes from newsArray every new item whose id matches; returns whether any was
     * removed.
     */
    private boolean removeDuplicateInRange(ArrayList<FeedBaseModel> newsArray, int searchRange, boolean searchOrder, boolean isReturnTopStick) {
        boolean result = false;
        if (feeds == null || newsArray == null || feeds.size() == 0 || searchRange <= 0) {
            return result;
        }
        final long startTime;
        if (DEBUG) {
            Log.i(TAG, " Range=" + searchRange + ";SearchOrder=" + (searchOrder ? "逆序" : "正序"));
            startTime = System.currentTimeMillis();
        } else {
            startTime = 0;
        }
        //缓存数据比较，循环终止条件
        int cacheFeedSize = feeds.size();
        int i = 0;//已比较个数
        int currentIndex;//遍历标记
        // With 10 cached items and a range of 4, the forward scan checks indexes 0 to 3 and the
        // reverse scan 9, 8, 7 and 6.
        int preListSize = Math.min(searchRange, cacheFeedSize);
        //用于保存重复的feed
        ArrayList<FeedBaseModel> dupFeeds = new ArrayList<>(2);
        JSONArray legalCacheIds = new JSONArray();
        // Ids are keyed once so each cached item costs one map lookup; items sharing an id
        // collapse to the last one.
        Map<String, FeedBaseModel> mapNewFeeds = new HashMap<>(newsArray.size());

        for (FeedBaseModel item : newsArray) {
            mapNewFeeds.put(item.id, item);
        }

        while (i < preListSize) {
            currentIndex = searchOrder ? cacheFeedSize - 1 - i : i;

            if (currentIndex >= 0 && currentIndex < cacheFeedSize) {
                FeedBaseModel oldOne = feeds.get(currentIndex);
                if (oldOne != null) {
                    FeedBaseModel duplicateItem = mapNewFeeds.get(oldOne.id);
                    if (duplicateItem != null) {
                        // Matches are collected first and removed after the loop, which keeps the
                        // map and the list consistent during the scan.
                        dupFeeds.add(duplicateItem);
                        legalCacheIds.put(duplicateItem.id);
                        if (!result) {
                            result = true;
                        }
                    }
                }
            } else {
                if (DEBUG) {
                    Log.e(TAG, "IndexOutOfBoundsException:searchRange=" + searchRange + ";cacheFeedSize=" + cacheFeedSize
                            + ";currentIndex=" + i);
                }
            }
            i++;
        }
        if (dupFeeds.size() > 0) {
            // removeAll matches on the models' equals, so every entry equal to a collected
            // duplicate leaves the batch.
            newsArray.removeAll(dupFeeds);
        }
        // When anything was dropped, the count and the ids are sent as UBC event "261" under the
        // "feed" page.
        if (legalCacheIds.length() > 0) {
            Map<String, String> ext = new HashMap<>(2);
            ext.put("value", String.valueOf(legalCacheIds.length()));
            ext.put("data", legalCacheIds.toString());
            FeedState.getFeedContext().onUbcEvent("261",
                    ext, "feed");
        }

        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < dupFeeds.size(); j++) {
                FeedBaseModel feed = dupFeeds.get(j);
                if (feed == null) {
                    sb.append("Null");
                } else {
                    sb.append(feed.id).append("#");
                    if (feed.itemData != null) {
                        sb.append(feed.itemData.title);
                    } else {
                        sb.append("Null");
                    }
                }
            }
            Log.d(TAG, sb.toString());
            Log.d(TAG, "removeDuplicateInNewFeeds cost time --> " + (System.currentTimeMillis() - startTime) + "ms");
        }
        return result;
    }

    /**
     * Time and position are stored under per-tab keys, so each tab keeps its own refresh state.
     */
    public void saveRefreshState(long refreshTime, int refreshPosition) {
        FeedPrefs.putSharedLong(("key_feed_last_refresh_time_") + mTabId, refreshTime);
        FeedPrefs.putSharedInt(("key_feed_last_refresh_position_") + mTabId, refreshPosition);
    }

    /**
     * Removes both keys, so afterwards getLastRefreshTime returns 0 and getLastRefreshPosition
     * returns -1.
     */
    private void clearRefreshState() {
        FeedPrefs.removeFeedPref(("key_feed_last_refresh_time_") + mTabId);
        FeedPrefs.removeFeedPref(("key_feed_last_refresh_position_") + mTabId);
    }

    /**
     * Records a refresh for this tab with the same tracker that getRefreshCount reads from.
     */
    public void resetRefreshCount() {
        FeedRefreshTracker.recordRefresh(mTabId);
    }

    public int getRefreshCount() {
        return FeedRefreshTracker.getRefreshCountToday(mTabId);
    }

    /**
     * Clears saved refresh state and the tab's database rows; the in-memory feeds are left as they
     * are.
     */
    public void resetFeedState() {
        clearRefreshState();
        FeedDBControl.getInstance().deleteTabData(mTabId);
    }

    /**
     * Empty or unparseable input, such as "abc", falls back to the current time instead of
     * failing.
     */
    public long parseTimestamp(String cacheTimestamp) {
        long ts;
        if (TextUtils.isEmpty(cacheTimestamp)) {
            ts = System.currentTimeMillis();
        } else {
            try {
                ts = Long.parseLong(cacheTimestamp);
            } catch (Exception e) {
                ts = System.currentTimeMillis();
            }
        }
        return ts;
    }

    /**
     * 0 means this tab has never saved a refresh, which loadMainHistoryWhenColdBoost treats as a
     * first install.
     */
    public long getLastRefreshTime() {
        return FeedPrefs.getSharedLong(("key_feed_last_refresh_time_") + mTabId, 0L);
    }

    /**
     * Expired when either the auto-refresh interval or the history expiry has passed; with the
     * defaults, anything older than two hours counts.
     */
    public boolean isCacheExpired() {
        final long recordedTimeStamp = getLastRefreshTime();
        final long intervalDiff = System.currentTimeMillis() - recordedTimeStamp;
        return intervalDiff > refreshIntervalMs || intervalDiff > historyExpireMs;
    }

    /**
     * expireTime is compared in seconds with the current time in seconds; an item needs both a
     * positive expire flag and a positive expireTime to be removable.
     */
    public boolean removeExpiredFeeds(ArrayList<FeedBaseModel> models, boolean isHighlightRefresh) {
        boolean isExpired = false;
        long curSeconds = System.currentTimeMillis() / 1000;
        ArrayList<FeedBaseModel> expiredFeeds = new ArrayList<>();
        FeedBaseModel model = null;
        for (int i = 0; i < models.size(); i++) {
            model = models.get(i);
            if (model == null) {
                continue;
            }
            if (model.itemData != null && model.itemData.expire > 0 && model.itemData.expireTime > 0 && model.itemData.expireTime <= curSeconds) {
                expiredFeeds.add(model);
                // Each expired item is logged with code "9" for a highlight refresh and "10"
                // otherwise.
                FeedUtil.reportFeedClick(null, model.id, isHighlightRefresh ? "9" : "10", null);
            }
        }
        if (expiredFeeds.size() > 0) {
            // Items are removed in one pass after the scan, and the return value says whether the
            // list actually changed.
            isExpired = models.removeAll(expiredFeeds);
        }

        return isExpired;
    }

    /**
     * Unlike isCacheExpired this looks only at historyExpireMs, so it is the stricter of the two
     * checks.
     */
    public boolean isRefreshDue() {
        final long recordedTimeStamp = getLastRefreshTime();
        final long intervalDiff = System.currentTimeMillis() - recordedTimeStamp;
        return intervalDiff > historyExpireMs;
    }

    public int getLastRefreshPosition() {
        return FeedPrefs.getSharedInt(("key_feed_last_refresh_position_") + mTabId, -1);
    }

    /**
     * Works only on the main tab "1": after a first install nothing is loaded, otherwise an empty
     * list is filled from history.
     */
    public static void loadMainHistoryWhenColdBoost() {
        if (DEBUG) {
            Log.i(TAG, "Load Main History When Boost（include cold & warm boost）");
        }
        FeedDataManager manager = TabDataManagerFactory.getManager("1");
        if (manager == null) {
            return;
        }
        boolean isFirstInstallApp = manager.getLastRefreshTime() == 0;
        List<FeedBaseModel> feeds = manager.getFeeds();
        boolean isMainFeedEmpty = feeds == null || feeds.size() == 0;
        if (DEBUG) {
            Log.d(TAG, "isFirstInstallApp: " + isFirstInstallApp + ", isMainFeedEmpty: " + isMainFeedEmpty);
        }
        if (isFirstInstallApp) {
            // 首次安装
            if (DEBUG) {
                Log.d(TAG, "FirstInstallApp: current do nothing");
            }
        } else {
            if (isMainFeedEmpty) {
                // The load runs on a worker thread and the save on the UI thread, in the order the
                // tasks are added.
                TaskManager taskRefresh = new TaskManager("loadMainHistoryWhenColdBoost", true);
                taskRefresh.addTask(new LoadHistoryFeedTask(Task.RunningStatus.WORK_THREAD, manager))//加载历史列表
                        .addTask(new SaveHistoryFeedTask(Task.RunningStatus.UI_THREAD, manager)).execute();
            }
        }

    }

    /**
     * Gathers image URLs of the first three main-tab items; with fewer than three items the set
     * stays empty.
     */
    public static Predicate<CacheKey> buildPrefetchUrlPredicate() {
        Set<String> urls = new HashSet<>();
        FeedDataManager manager = TabDataManagerFactory.getManager("1");
        if (manager != null) {
            ArrayList<FeedBaseModel> items = manager.getFeeds();
            if (items != null && items.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    ArrayList<String> imgUrls = items.get(i).collectImageUrls();
                    if (imgUrls != null) {
                        for (String url : imgUrls) {
                            urls.add(url);
                        }
                    }
                }
            }
        }

        if (DEBUG) {
            Log.d(TAG, "PredicateUrls: " + urls.size());
        }
        // The predicate gets its own copy of the URL set.
        return new UriFilterPredicate(new HashSet<>(urls));
    }
}
