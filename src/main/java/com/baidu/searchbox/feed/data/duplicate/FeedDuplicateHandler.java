/*
 * Reconciles freshly fetched server feeds with the cached feed list of one tab, reports recent
 * exposures and clicks, and attaches async ad stubs to earlier feeds. buildUploadData compares
 * stored per-item timestamps with lastRefreshTime, loaded lazily from FeedPrefs under a per-tab
 * key, and only then stamps the new refresh time. That order makes each report cover the span
 * since the previous upload. originNewFeeds is shared state: storeOriginNewFeeds,
 * processDuplicateBoth and the first-load pass fill it, and the next buildUploadData drains it.
 * processTopStick and processDuplicateBoth prune both the in-memory lists and FeedDBControl rows,
 * and the mount methods link each surviving stub to the feed adGapLimit positions before it.
 */
package com.baidu.searchbox.feed.data.duplicate;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.db.FeedDBControl;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.model.FeedApiItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: feed去重处理及异步接口广告挂载
 */
public class FeedDuplicateHandler {
    public static final String TAG = FeedDuplicateHandler.class.getSimpleName();
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static String uploadIdsKey = "upload_ids";
    /**
     * Read once when the class loads; isDupSwitchOn also consults a preference when this is false.
     */
    public static boolean dupSwitch = FeedState.getFeedContext().getSwitchConfig().getSwitch("data_list_dup", false);

    /**
     * New feeds waiting to be reported as not yet displayed; it is cleared each time
     * buildUploadData runs.
     */
    public List<FeedBaseModel> originNewFeeds;
    /**
     * Minimum spacing between async ad stubs and also the offset from a stub back to the feed it
     * is mounted on; 0 turns mounting off.
     */
    public int adGapLimit;
    /**
     * Millisecond time of the last upload; 0 means not yet known and triggers a load from
     * FeedPrefs.
     */
    public long lastRefreshTime;
    /**
     * True until the first timestamp scan, which alone copies unexposed, unread cached feeds into
     * originNewFeeds.
     */
    public boolean firstLoad;
    public String mTabId;


    /**
     * mTabId keys the stored refresh time and every FeedDBControl call, so handlers for different
     * tabs do not share that state.
     */
    public FeedDuplicateHandler(String tabId) {
        originNewFeeds = new ArrayList<>(15);
        adGapLimit = 4;
        lastRefreshTime = 0;
        if (TextUtils.isEmpty(tabId)) {
            mTabId = "1"; //未指定时使用默认tab id
        } else {
            mTabId = tabId;
        }
        firstLoad = true;
    }

    /**
     * A true in-memory switch short-circuits; otherwise the default SharedPreferences are read on
     * every call, so a later preference change is seen without reloading the class.
     */
    public static boolean isDupSwitchOn() {
        if (dupSwitch) { //内存中的开关
            return true;
        } else
            return loadDupSwitchPref();
    }

    private static boolean loadDupSwitchPref() {
        return PreferenceManager
                .getDefaultSharedPreferences(FeedState.getAppContext()).getBoolean("KEY_FEED_DUP_SWITCH", false);
    }

    /**
     * Lists feeds displayed or clicked since lastRefreshTime and stored new feeds never displayed,
     * then builds one JSON record per feed. A feed that was both displayed and clicked is written
     * once, in the click loop.
     */
    public JSONArray buildUploadData(List<FeedBaseModel> feedData) {
        ArrayList<FeedBaseModel> lastClicks = new ArrayList<>(15);
        ArrayList<FeedBaseModel> lastDisplays = new ArrayList<>(15);
        ArrayList<FeedBaseModel> lastNewNotDisplayedFeeds = new ArrayList<>(10);

        // Must run before setLastRefreshTime below because it filters against the previous time;
        // on first load it also fills originNewFeeds, which the next call then reads and clears.
        getLastClickedAndDisplayedFeeds(feedData, lastClicks, lastDisplays);
        getLastNewNotDisplayedFeeds(lastNewNotDisplayedFeeds);

        // Drops from the display list every feed whose id is also in the click list.
        removeIdsPresentIn(lastDisplays, lastClicks);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        int showCnt = 0;
        long showTS = 0;
        try {
            //已曝光的feed，点击状态未知
            for (FeedBaseModel feed : lastDisplays) {
                jsonObject = new JSONObject();
                jsonObject.put("", feed.id);
                // isLocal and isRead become 1 or 0; extra and sourceTag hold millisecond times
                // that are divided down to seconds, so "5000" becomes 5.
                showCnt = feed.isLocal ? 1 : 0;
                jsonObject.put("show", showCnt);
                showCnt = feed.isRead ? 1 : 0;
                jsonObject.put("", showCnt);
                showTS = FeedUtil.parseLongSafe(feed.extra) / 1000;
                jsonObject.put("show_ts", showTS);
                showTS = FeedUtil.parseLongSafe(feed.sourceTag) / 1000;
                jsonObject.put("", showTS);
                jsonArray.put(jsonObject);
            }

            //已点击的feed，曝光状态未知
            for (FeedBaseModel feed : lastClicks) {
                // Same record layout as the display loop.
                jsonObject = new JSONObject();
                jsonObject.put("", feed.id);
                showCnt = feed.isLocal ? 1 : 0;
                jsonObject.put("show", showCnt);
                showCnt = feed.isRead ? 1 : 0;
                jsonObject.put("", showCnt);
                showTS = FeedUtil.parseLongSafe(feed.extra) / 1000;
                jsonObject.put("show_ts", showTS);
                showTS = FeedUtil.parseLongSafe(feed.sourceTag) / 1000;
                jsonObject.put("", showTS);
                jsonArray.put(jsonObject);
            }

            //未曝光的新feed也一并上报
            for (FeedBaseModel feed : lastNewNotDisplayedFeeds) {
                // Never-shown new feeds carry zero for every flag and time.
                jsonObject = new JSONObject();
                jsonObject.put("", feed.id);
                jsonObject.put("", 0);
                jsonObject.put("show", 0);
                jsonObject.put("show_ts", 0);
                jsonObject.put("", 0);
                jsonArray.put(jsonObject);

            }

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG)
            Log.d(TAG, "upload data -->" + jsonArray.toString());

        // Persisted per tab so the next call reports only activity after this moment.
        setLastRefreshTime(System.currentTimeMillis());

        return jsonArray;
    }


    /**
     * Removes from shortList each item whose id occurs in longList; the sizes are not checked.
     * Walking indexes backward keeps the unvisited indexes valid while removing. Null lists are
     * ignored.
     */
    private void removeIdsPresentIn(List<FeedBaseModel> shortList, List<FeedBaseModel> longList) {
        if (shortList == null || longList == null)
            return;

        HashMap<String, FeedBaseModel> longListIdMap = new HashMap<>(longList.size());
        for (FeedBaseModel feed : longList) {
            longListIdMap.put(feed.id, feed);
        }
        //遍历删除短list里存在与长list里的项
        if (shortList.size() > 0 && longListIdMap.size() > 0) {
            for (int i = shortList.size() - 1; i >= 0; i--) {
                if (longListIdMap.containsKey(shortList.get(i).id)) {
                    shortList.remove(i);
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates; null or empty input is ignored.
     */
    public void storeOriginNewFeeds(List<FeedBaseModel> feeds) {
        if (feeds != null && feeds.size() > 0) {
            originNewFeeds.addAll(feeds);
            if (DEBUG)
                Log.d(TAG, "storeOriginNewFeeds size--> " + feeds.size());
        }
    }

    public void setAdGapLimit(int adGapLimit) {
        // Negative values are clamped to 0, which makes mountAsyncAd return 0.
        this.adGapLimit = adGapLimit <= 0 ? 0 : adGapLimit;
        if (DEBUG)
            Log.d(TAG, "AdGapLimit --> " + this.adGapLimit);
    }

    private void setLastRefreshTime(long refreshTimestamp) {
        // Negative values are stored as 0, which makes the next initLastRefreshTime reload from
        // preferences.
        this.lastRefreshTime = refreshTimestamp <= 0 ? 0 : refreshTimestamp;

        FeedPrefs.putLong("last_request_time_" + mTabId, lastRefreshTime);

        if (DEBUG)
            Log.d(TAG, "set LastRefreshTime --> " + this.lastRefreshTime);
    }

    private void initLastRefreshTime() {
        // A value already set in memory wins over the stored one.
        if (lastRefreshTime <= 0) {
            this.lastRefreshTime = FeedPrefs.getLong("last_request_time_" + mTabId, 0);
            if (DEBUG)
                Log.d(TAG, "initLastRefreshTime --> " + this.lastRefreshTime);
        }
    }

    /**
     * 把缓存旧feed的本地状态拷贝到来自服务器的重复feed
     *
     * @return 与旧feed重复且带去重信息的新feed数据
     */
    public ArrayList<FeedBaseModel> processTopStick(List<FeedBaseModel> newOriginFeeds, List<FeedBaseModel> oldCacheFeeds) {
        // Only new feeds that match a cached id and carry duplicateInfo end up here;
        // newOriginFeeds itself is not modified.
        ArrayList<FeedBaseModel> resultFeeds = new ArrayList<>(1);
        ArrayList<FeedBaseModel> needRemoveFeeds = new ArrayList<>(3);
        if (DEBUG) {
            Log.d(TAG, "processTopStick begin --> " + System.currentTimeMillis());
            Log.d(TAG, "newOriginFeeds size --> " + newOriginFeeds.size());
            Log.d(TAG, "oldCacheFeeds size --> " + oldCacheFeeds.size());
        }

        if (newOriginFeeds != null && oldCacheFeeds != null && newOriginFeeds.size() > 0 && oldCacheFeeds.size() > 0) {
            //用hashmap提高查询效率
            HashMap<String, FeedBaseModel> newFeedsIdMap = new HashMap<>(newOriginFeeds.size());
            for (FeedBaseModel newFeed : newOriginFeeds) {
                newFeedsIdMap.put(newFeed.id, newFeed);
            }
            if (oldCacheFeeds.size() > 0) {
                FeedBaseModel oldFeed;
                for (Iterator<FeedBaseModel> iterator = oldCacheFeeds.iterator(); iterator.hasNext(); ) { //遍历删除
                    oldFeed = iterator.next();
                    boolean needRemoveOldFeed = false;
                    FeedBaseModel newFeed = newFeedsIdMap.get(oldFeed.id);
                    if (newFeed != null && newFeed.duplicateInfo != null) {//如果新、旧feed有id交集,且新feed有去重信息
                        // Read state is inherited only when the duplicate info asks to keep it;
                        // the other local fields are always copied.
                        if (newFeed.duplicateInfo.isKeepRead()) {
                            newFeed.isRead = oldFeed.isRead;
                        }
                        //新feed继承旧feed的本地状态
                        newFeed.isChecked = oldFeed.isChecked;
                        newFeed.hasMore = oldFeed.hasMore;
                        newFeed.isLocal = oldFeed.isLocal;
                        newFeed.sourceTag = oldFeed.sourceTag;
                        newFeed.extra = oldFeed.extra;
                        resultFeeds.add(newFeed);
                        //删除cache里的旧项
                        iterator.remove();
                        needRemoveOldFeed = true;
                    }
                    // The flag stops a second iterator.remove on the same element, which would
                    // throw IllegalStateException.
                    if (!needRemoveOldFeed && oldFeed.duplicateInfo != null && oldFeed.duplicateInfo.isNoDupDelete()) {
                        iterator.remove();
                        if (DEBUG)
                            Log.d(TAG, "删除旧的 nodup_del=1 数据：" + oldFeed.id);
                    }
                }
            }
            //删除数据库里已存在的带去重信息的新feed
            for (FeedBaseModel newFeed : newOriginFeeds) {
                if (newFeed.duplicateInfo != null && FeedDBControl.getInstance().isExist(newFeed, mTabId)) {
                    needRemoveFeeds.add(newFeed);
                }
            }
            if (needRemoveFeeds.size() > 0) {
                FeedDBControl.getInstance().deleteFeeds(needRemoveFeeds, mTabId);
                if (DEBUG)
                    Log.d(TAG, "delete feed size in DB: " + needRemoveFeeds.size());
            }
        }
        if (DEBUG) {
            Log.d(TAG, "newOriginFeeds size --> " + newOriginFeeds.size());
            Log.d(TAG, "oldCacheFeeds size --> " + oldCacheFeeds.size());
            Log.d(TAG, "processTopStick end --> " + System.currentTimeMillis());
        }
        return resultFeeds;
    }

    /**
     * 新旧feeds数据去重：
     * 旧feed未曝光、未点击、未曝光统计时从旧数据中删除，否则从新数据中删除重复项
     *
     * @return 是否删除了旧数据
     */
    public boolean processDuplicateBoth(List<FeedBaseModel> newOriginFeeds, List<FeedBaseModel> oldCacheFeeds, final String sourceTag) {
        // Keeps whichever copy has state. Example: old [A read, B], new [A, B, C] gives new [B,
        // C], old [A], and a return of true. A is reported as a removed new id and B as a removed
        // old id.
        boolean hasDuplicate = false;

        if (oldCacheFeeds == null || newOriginFeeds == null || oldCacheFeeds.size() <= 0 || newOriginFeeds.size() <= 0)
            return hasDuplicate;
        if (DEBUG) {
            Log.d(TAG, "processDuplicateBoth begin --> " + System.currentTimeMillis());
            Log.d(TAG, "newOriginFeeds size --> " + newOriginFeeds.size());
            Log.d(TAG, "oldCacheFeeds size --> " + oldCacheFeeds.size());
        }

        JSONArray uploadNewIdsJa = new JSONArray();
        JSONArray uploadOldIdsJa = new JSONArray();

        HashMap<String, FeedBaseModel> newFeedsIdMap = new HashMap<>(newOriginFeeds.size());
        ArrayList<FeedBaseModel> dupNewFeeds = new ArrayList<>(5);

        ArrayList<FeedBaseModel> checkedOldcache = new ArrayList<>(5);

        for (FeedBaseModel newFeed : newOriginFeeds) {
            newFeedsIdMap.put(newFeed.id, newFeed);
        }

        // Backward index walk so oldCacheFeeds.remove(i) does not skip elements.
        for (int i = oldCacheFeeds.size() - 1; i >= 0; i--) {
            FeedBaseModel oldFeed = oldCacheFeeds.get(i);
            if (oldFeed != null) {
                FeedBaseModel newFeed = newFeedsIdMap.get(oldFeed.id);
                if (newFeed != null) {
                    //旧数据有状态时保留旧数据，去掉新数据中的重复项
                    if (oldFeed.isLocal || oldFeed.isRead || oldFeed.isExposed) {
                        dupNewFeeds.add(newFeed);
                        uploadNewIdsJa.put(newFeed.id);
                    } else {
                        //否则直接删掉旧数据
                        oldCacheFeeds.remove(i);
                        checkedOldcache.add(oldFeed);
                        uploadOldIdsJa.put(oldFeed.id);
                        hasDuplicate = true;
                    }
                }
            }
        }
        if (dupNewFeeds.size() > 0)
            newOriginFeeds.removeAll(dupNewFeeds); //删除重复项
        // Replaces rather than appends, so feeds stored earlier through storeOriginNewFeeds are
        // dropped here.
        if (originNewFeeds != null) {
            originNewFeeds.clear();
            originNewFeeds.addAll(newOriginFeeds);
        }
        if (checkedOldcache.size() > 0)
            FeedDBControl.getInstance().deleteFeeds(checkedOldcache, mTabId);

        reportStat(uploadNewIdsJa, sourceTag, "");
        reportStat(uploadOldIdsJa, sourceTag, "");

        if (DEBUG) {
            Log.d(TAG, "");
            Log.d(TAG, "newOriginFeeds size --> " + newOriginFeeds.size());
            Log.d(TAG, "oldCacheFeeds size --> " + oldCacheFeeds.size());
            Log.d(TAG, "processDuplicateBoth end --> " + System.currentTimeMillis());
        }
        return hasDuplicate;
    }

    private void reportStat(JSONArray uploadIdsJa, String source, String msg) {
        // Null or empty arrays send no event; otherwise the count, the id list and msg go out
        // under the given source.
        if (uploadIdsJa != null && uploadIdsJa.length() > 0) {
            Map<String, String> extAnalysis = new HashMap<>(3);
            extAnalysis.put("value", String.valueOf(uploadIdsJa.length()));
            extAnalysis.put("data", uploadIdsJa.toString());
            extAnalysis.put("type", msg);
            FeedState.getFeedContext().onUbcEvent("261", extAnalysis, source);
        }
    }

    /**
     * 单独遍历mount广告至异步接口广告stub
     *
     * @param feedData 新or旧数据
     * @param isNewFee 是否是新数据
     * @return 返回广告stub数量
     */
    private int mountAsyncAd(List<FeedBaseModel> feedData, boolean isNewFee) {
        // Returns the number of surviving stubs, the number discarded for spacing and the number
        // of hidden entries. The count includes stubs later abandoned for lacking a parent.
        ArrayList<Integer> feedStubIndex = new ArrayList<>();
        ArrayList<Integer> feedHiddenIndex = new ArrayList<>();
        ArrayList<Integer> adNotSafeIndex = new ArrayList<>();
        if (feedData != null && feedData.size() > 0) {
            int gapLimit = adGapLimit;
            // Returning here skips the reset loop, so existing parent and positions links are left
            // as they were.
            if (gapLimit <= 0) {
                return 0;
            }
            int feesize = feedData.size();

            for (int i = 0; i < feesize; i++) {
                // Entries with isLocal set are neither stubs nor counted as hidden.
                if (feedData.get(i) != null && !feedData.get(i).isLocal && FeedLayout.ASYNC.getName().equals(feedData.get(i).templateId)) {
                    feedStubIndex.add(i);
                }else if (feedData.get(i) != null && !feedData.get(i).isLocal && FeedLayout.HIDDEN.getName().equals(feedData.get(i).templateId)) {
                    feedHiddenIndex.add(i);
                }
                if (feedData.get(i) != null) {
                    // Clears earlier mounting on every entry so links never point at stale stubs.
                    feedData.get(i).parent = null;
                    feedData.get(i).positions = null;
                }
            }
            if (DEBUG) {
                Log.d(TAG, "AD stub size before safe process --> " + feedStubIndex.size());
            }

            // Trims feedStubIndex in place; the returned indexes are the stubs removed for
            // spacing.
            adNotSafeIndex = groupAdIndexesByGap(feedStubIndex, gapLimit);
            for (int i = adNotSafeIndex.size() - 1; i >= 0; i--) {
                FeedBaseModel notSafeAd = feedData.get(adNotSafeIndex.get(i));
                // Each too-close stub is reported through both the click-style report and the
                // discard log; the code depends on whether the list is new or cached.
                abandonAd(notSafeAd, isNewFee ? "12" : "13");
                reportAdDiscard(notSafeAd, isNewFee ?
                        ADRequester.AdsAbandonType.DUP_DISCARD_NEW : ADRequester.AdsAbandonType.DUP_DISCARD_OLD);
            }
            if (DEBUG) {
                Log.d(TAG, "AD stub size after safe process --> " + feedStubIndex.size());
            }
            //执行mountAsyncAd
            for (int i = feedStubIndex.size() - 1; i >= 0; i--) {
                int index = feedStubIndex.get(i);
                // Example with gapLimit 4 and stubs [2, 5, 12]: stub 2 is too close to 5 and is
                // dropped. 12 mounts on index 8, 5 mounts on index 1, and the result is 2 plus 1
                // plus the hidden count.
                int parentIndex = index - gapLimit;
                FeedBaseModel stubAdBean = feedData.get(index);

                if (parentIndex >= 0) {
                    if (feedData.get(parentIndex).positions == null) {
                        feedData.get(parentIndex).positions = new ArrayList<>();
                    }
                    feedData.get(parentIndex).positions.add(new FeedBaseModel.FeedModelPosition(gapLimit, stubAdBean));
                    // Surviving stubs are more than gapLimit apart, so a parent index never holds
                    // another surviving stub.
                    feedData.get(parentIndex).parent = stubAdBean;
                } else {
                    //没有可挂载的位置，丢弃广告
                    abandonAd(stubAdBean, isNewFee ? "12" : "13");
                    reportAdDiscard(stubAdBean, isNewFee ?
                            ADRequester.AdsAbandonType.DUP_DISCARD_NEW : ADRequester.AdsAbandonType.DUP_DISCARD_OLD);
                }
            }
        }
        if (DEBUG) {
            Log.d(TAG, "after process: "
                    + " feedStubIndex size --> " + feedStubIndex.size()
                    + " adNotSafeIndex size --> " + adNotSafeIndex.size()
                    + " feedHiddenIndex size --> " + feedHiddenIndex.size());
        }
        return feedStubIndex.size() + adNotSafeIndex.size() + feedHiddenIndex.size();
    }

    /**
     * Walking from the end, when a pair is at most gapLimit apart the earlier stub is removed and
     * the later one is compared with the next earlier one. [1, 3, 5] with gap 4 leaves [5] and
     * returns [3, 1].
     */
    private ArrayList<Integer> groupAdIndexesByGap(List<Integer> feedStubIndex, int gapLimit) {
        ArrayList<Integer> adNotSafeIndex = new ArrayList<>();
        for (int i = feedStubIndex.size() - 1; i > 0; i--) {
            if (feedStubIndex.get(i) - feedStubIndex.get(i - 1) <= gapLimit) {
                int badIndex = feedStubIndex.get(i - 1);
                feedStubIndex.remove(i - 1);
                adNotSafeIndex.add((badIndex)); //间隔过小的广告位记为不安全
            }
        }
        return adNotSafeIndex;
    }

    private void abandonAd(FeedBaseModel adBean, String source) {
        FeedItemData itemData = adBean.itemData;
        // Only API item data is reported; the context is null when the API block is absent.
        if (itemData != null && itemData instanceof FeedApiItemData) {
            FeedApiItemData adContent = (FeedApiItemData) itemData;
            FeedUtil.reportFeedClick(
                    adContent.api == null ? null : adContent.api.context, adBean.id, source, null);
            if (DEBUG)
                Log.d(TAG, "abandon ad -->" + adBean.id);
        }
    }


    private void reportAdDiscard(FeedBaseModel adBean, ADRequester.AdsAbandonType type) {
        // Non-ad items are skipped; the log carries the tab id, a page type derived from
        // sourceType, the discard action, the abandon type and the item's extra info.
        if (FeedAdValidator.isAdItem(adBean)) {
            FeedItemData.ExtraInfo floorInfo = adBean.itemData.extraInfo;
            ADRequester.DaLogBuilder builder = new ADRequester.DaLogBuilder();
            builder.setMenu1Text(mTabId);
            builder.setPageName(ADRequester.getPageTypeByBusiness(adBean.sourceType));
            builder.setActionType(ADRequester.ActionType.DISCARD);
            builder.setExt1(type.type);
            builder.setFloorInfo(floorInfo);
            ADRequester.sendDaLog(builder);
        }
    }


    /**
     * 遍历mount旧缓存数据广告至异步接口广告stub
     */
    public int mountOldCacheFeedsAsyncAd(List<FeedBaseModel> oldCacheFeedData) {
        if (DEBUG)
            Log.d(TAG, "mountOldCacheFeedsAsyncAd size --> " + oldCacheFeedData.size());
        // The false flag selects the discard code and abandon type used for cached data.
        return mountAsyncAd(oldCacheFeedData, false);
    }

    /**
     * 遍历mount新feed广告至异步接口广告stub
     */
    public int mountNewFeedsAsyncAd(List<FeedBaseModel> newFeedData) {
        if (DEBUG)
            Log.d(TAG, "mountNewFeedsAsyncAd size --> " + newFeedData.size());
        // The true flag selects the discard code and abandon type used for new data.
        return mountAsyncAd(newFeedData, true);
    }

    /**
     * @param oldCacheFeeds  旧缓存feeds数据集
     * @param lastClicks     上次刷新后用户点击过,且当前旧缓存feeds数据集里存在的相关feeds
     * @param lastDisplays   上次刷新后曝光过,且当前旧缓存feeds数据集里存在的相关feeds
     */
    private boolean getLastClickedAndDisplayedFeeds(
            List<FeedBaseModel> oldCacheFeeds, List<FeedBaseModel> lastClicks, List<FeedBaseModel> lastDisplays) {

        if (lastClicks == null || lastDisplays == null || oldCacheFeeds == null)
            return false;

        if (DEBUG)
            Log.d(TAG, "getLastClickedAndDisplayedFeeds begin --> " + System.currentTimeMillis());

        lastClicks.clear();
        lastDisplays.clear();
        // Must precede the loop because every timestamp is compared with lastRefreshTime.
        initLastRefreshTime();

        // 1-based position in the cache, used for the cap of 20 on feeds without timestamps.
        int feedSort = 0;
        for (FeedBaseModel feed : oldCacheFeeds) {
            feedSort++;

            if (feed.isLocal) {
                long localTimeTag = FeedUtil.parseLongSafe(feed.extra);
                // When lastRefreshTime is 0, a tag of 0 already passes here, so it is reported
                // without being stamped.
                if (localTimeTag >= lastRefreshTime) {
                    lastDisplays.add(feed);
                } else if (localTimeTag == 0) {
                    if (feedSort <= 20) //没有时间戳时只上报前20条
                        lastDisplays.add(feed);
                    feed.extra = String.valueOf(System.currentTimeMillis());
                }
            }
            // Clicks use sourceTag as their timestamp and follow the same rules as displays.
            if (feed.isRead) {
                long clickTimeTag = FeedUtil.parseLongSafe(feed.sourceTag);
                if (clickTimeTag >= lastRefreshTime) {
                    lastClicks.add(feed);
                } else if (clickTimeTag == 0) {
                    if (feedSort <= 20) //没有时间戳时只上报前20条
                        lastClicks.add(feed);
                    feed.sourceTag = String.valueOf(System.currentTimeMillis());
                }
            }
            //首次加载时记录未曝光、未点击的feed
            if (firstLoad && !feed.isLocal && !feed.isRead) {
                originNewFeeds.add(feed);
            }
        }
        firstLoad = false;


        if (DEBUG) {
            Log.d(TAG, "lastClicks size --> " + lastClicks.size());
            Log.d(TAG, "lastDisplays size --> " + lastDisplays.size());
            Log.d(TAG, "getLastClickedAndDisplayedFeeds end --> " + System.currentTimeMillis());
        }

        return true;
    }

    private boolean getLastNewNotDisplayedFeeds(List<FeedBaseModel> lastNewNotDisplayedFeeds) {
        if (lastNewNotDisplayedFeeds == null)
            return false;

        if (DEBUG)
            Log.d(TAG, "getLastNewNotDisplayedFeeds begin --> " + System.currentTimeMillis());

        lastNewNotDisplayedFeeds.clear();
        for (Iterator<FeedBaseModel> iterator = originNewFeeds.iterator(); iterator.hasNext(); ) {
            FeedBaseModel feed = iterator.next();
            // Exposed entries and async or hidden placeholders are excluded from the report.
            if (!feed.isLocal && isNormalLayout(feed)) {
                lastNewNotDisplayedFeeds.add(feed);
            }
        }
        // Cleared even of the skipped entries, so each stored feed is considered only once.
        originNewFeeds.clear();

        if (DEBUG) {
            Log.d(TAG, "lastNewNotDisplayedFeeds size --> " + lastNewNotDisplayedFeeds.size());
            Log.d(TAG, "getLastNewNotDisplayedFeeds end --> " + System.currentTimeMillis());
        }
        return true;
    }

    private boolean isNormalLayout(FeedBaseModel baseModel) {
        // TextUtils.equals accepts null, so a feed with no template id counts as normal.
        return !TextUtils.equals(baseModel.templateId, FeedLayout.ASYNC.getName())
                && !TextUtils.equals(baseModel.templateId, FeedLayout.HIDDEN.getName());
    }
}
