/*
 * Keeps the lock screen card list in memory and connects it to the database control, a lazily
 * created upload helper and the HTTP client. fetchLockScreen uses the fetching flag so only one
 * request runs at a time. It builds a JSON request from session values, refresh counters and data
 * derived from the cards currently held, then passes the response to a LockScreenFetchCallback
 * that wraps the caller's FetchCallback. The items list is the shared state: cacheItems and
 * insertItem add to it, removeItem deletes from it and from the database, and mergeItems hands it
 * to the helper for duplicate processing.
 */
package com.baidu.searchbox.lockscreen.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.upload.LockScreenUploadManager;
import com.baidu.searchbox.lockscreen.db.LockScreenDBControl;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;
import com.baidu.searchbox.lockscreen.model.LockScreenItemData;
import com.baidu.searchbox.lockscreen.net.LockScreenHttpClient;
import com.baidu.searchbox.lockscreen.util.RefreshCounter;
import com.baidu.searchbox.lockscreen.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenDataManager {
    public static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;
    public long mStartTime;

    public interface FetchCallback {
        void onLoaded(LockScreenCardGroup list, String refreshIndex, int flag);

        void onError();
    }

    public boolean fetching;

    public ArrayList<LockScreenCard> items = new ArrayList<>(16);
    public LockScreenUploadManager cacheManager;
    /**
     * The default of 7200 (2 * 60 * 60, with no millisecond factor) is only used until the
     * constructor replaces it with the configured value.
     */
    public long refreshInterval = 2 * 60 * 60; //两小时
    /**
     * The default of 1,555,200,000 ms (18 days) is also replaced in the constructor by the
     * configured value.
     */
    public long clearCacheInterval = 18 * 24 * 60 * 60 * 1000L; //18天
    public int pageSize = 8;

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A static entry point to the private storeNewLockScreens, so other classes can hand a fresh
     * list to the upload helper.
     */
    public static void saveItemsList(LockScreenDataManager dataManager, List itemList) {
        dataManager.storeNewLockScreens(itemList);
    }

    /**
     * Returns the value it just set, so a caller can assign and test the flag in one expression.
     */
    public static boolean setFetching(LockScreenDataManager dataManager, boolean fetching) {
        dataManager.fetching = fetching;
        return fetching;
    }

    /**
     * The constructor overwrites the field defaults for refreshInterval, clearCacheInterval and
     * preloadPosition with configured values, and creates extras with room for two entries.
     */
    public LockScreenDataManager() {
        refreshInterval = LockScreenConfig.getRefreshInterval();
        if (DEBUG) {
            Log.i("LockScreenDataManager", "mRefreshIntervalTime:" + refreshInterval);
        }
        clearCacheInterval = LockScreenConfig.getClearCacheInterval();
        extras = new ArrayList<>(2);
        preloadPosition = LockScreenConfig.getPreloadPosition();
    }

    /**
     * 获取内存中缓存的卡片列表
     */
    public ArrayList<LockScreenCard> getItems() {
        return items;
    }

    public ArrayList<LockScreenCard> queryItemsFromDb() {
        // Reads one page from the database, with null as the first argument and pageSize (8 unless
        // changed) as the count.
        return LockScreenDBControl.getInstance().selectNextLockScreens(null, pageSize);
    }

    public ArrayList<Object> extras;

    public int preloadPosition = 4;

    private void ensureCacheManager() {
        if (cacheManager == null) {
            cacheManager = new LockScreenUploadManager();
        }
    }

    /**
     * 在指定位置插入卡片，位置超出列表长度时返回false
     */
    public boolean insertItem(int position, LockScreenCard item) {
        boolean inserted;
        // A position equal to the size appends, so a list of 3 accepts positions 0 to 3, and
        // position 4 returns false. Callers must pass a non-negative position, because a negative
        // one passes this check and makes add throw IndexOutOfBoundsException.
        if (items != null && items.size() >= position) {
            items.add(position, item);
            inserted = true;
        } else {
            inserted = false;
        }
        return inserted;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 更新数据库中的卡片状态
     */
    public void saveItem(LockScreenCard item, boolean dislike) {
        LockScreenDBControl.getInstance().updateItem(item, dislike);
    }

    /**
     * 获取指定位置的卡片
     */
    public LockScreenCard getItemAt(int position) {
        // An out-of-range position yields null instead of throwing, so callers must check the
        // result.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 删除锁屏卡片
     */
    public boolean removeItem(LockScreenCard lockScreenCard) {
        // The database row is deleted only when the card was found in memory and removed from it.
        // The method returns true either way.
        if (items != null && items.remove(lockScreenCard)) {
            LockScreenDBControl.getInstance().deleteLockScreen(lockScreenCard);
        }
        return true;
    }

    private void addItemsToJson(JSONObject data, List<LockScreenCard> itemList) throws JSONException {
        if (data != null && itemList != null) {
            ensureCacheManager();
            // The upload helper builds this value from the given card list, so the request carries
            // data about the cards already held in memory.
            data.put(LockScreenUploadManager.uploadIdsKey, cacheManager.buildUploadData(itemList));
        }
    }

    private Map<String, String> buildRequestData(String refreshIndex, long lastRefreshTime) {
        Map<String, String> requestData = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject info = new JSONObject();
            info.put("apinfo", LockScreenGlobals.getLockScreenContext().getApInfo(true));
            JSONObject data = new JSONObject();
            data.put("last_update_time", lastRefreshTime);
            data.put("refresh_state", refreshIndex);
            data.put("refresh_count", RefreshCounter.computeRefreshCount());
            data.put("session_id", SessionManager.getInstance().getSessionId());
            data.put("click_id", SessionManager.getInstance().getTag());
            data.put("refresh_index", SessionManager.getInstance().nextSequence());
            data.put("feed_conf_sign", "");
            jsonObject.put("info", info);
            jsonObject.put("data", data);
            // Adds the current in-memory cards at the top level of the request, beside "info" and
            // "data", not inside "data".
            addItemsToJson(jsonObject, items);

            requestData.put("data", jsonObject.toString());
        } catch (JSONException ex) {
            // When the JSON fails to build, the request still goes out, with an empty "data"
            // value.
            requestData.put("data", "");
        }
        return requestData;
    }

    private Map<String, String> buildImageParams(long lastRefreshTime) {
        Map<String, String> requestData = new HashMap<>();
        // Adds the image type only when WebP is enabled; otherwise the map stays empty.
        if (LockScreenGlobals.getLockScreenContext().isWebpEnabled()) {
            requestData.put("imgtype", "webp");
        }
        return requestData;
    }

    /**
     * Does nothing while a fetch is in flight. The fetching flag is cleared by
     * LockScreenFetchCallback, in deliverResult or onFail, or here when no request is sent.
     */
    public void fetchLockScreen(FetchCallback callback, String refreshIndex) {
        if (DEBUG) {
            Log.d("LockScreenDataManager", "Fetching lockscreen: start, step 1");
        }
        if (fetching) {
            if (DEBUG) {
                Log.e("LockScreenDataManager", "Fetching lockscreen is in progress, return");
            }
            return;
        }
        if (DEBUG) {
            Log.d("LockScreenDataManager", "Fetching lockscreen: prepare data, step 2");
        }
        // The flag is set before the request is sent, so a second call made before the callback
        // clears it returns at the check above.
        fetching = true;
        mStartTime = System.currentTimeMillis();

        long lastRefreshTime = getLastRefreshTime();
        if (callback != null) {
            LockScreenHttpClient.requestLockScreens(buildImageParams(lastRefreshTime),
                    buildRequestData(refreshIndex, lastRefreshTime), new LockScreenFetchCallback(this, callback, refreshIndex));
        } else {
            // With no callback, nothing is requested, so the flag is cleared at once and later
            // fetches are not blocked.
            fetching = false;
        }
    }
    /**
     * 保存锁屏卡片
     */
    private void storeNewLockScreens(List itemList) {
        ensureCacheManager();
        cacheManager.storeNewLockScreens(itemList);
    }

    public void updateItem(LockScreenCard lockScreenCard, boolean dislike) {
        LockScreenDBControl.getInstance().setDisplayed(lockScreenCard, dislike);
    }

    /**
     * 清除所有缓存
     */
    public void clearDbCache() {
        LockScreenDBControl.getInstance().clearAll();
    }

    /**
     * 将item缓存到内存中去
     */
    public void cacheItems(ArrayList<LockScreenCard> lockScreen, boolean insert) {
        // A null or empty list leaves the memory cache unchanged.
        if (lockScreen == null || lockScreen.size() == 0) {
            return;
        }
        if (insert) {
            // With insert set, the new cards go to the front and keep their own order. For
            // example, [A, B] added to [C] gives [A, B, C].
            items.addAll(0, lockScreen);
        } else {
            items.addAll(lockScreen);
        }
        if (DEBUG) {
            for (LockScreenCard lockScreenCard : items) {
                Log.i("LockScreenDataManager", "saveLockScreenToMemCache:" + lockScreenCard.id);
                if (lockScreenCard.itemData != null) {
                    Log.i("LockScreenDataManager", "saveLockScreenToMemCache:" + lockScreenCard.itemData.title);
                }
            }
        }
    }

    /**
     * 将item缓存到数据库
     */
    public void insertItemsToDb(ArrayList<LockScreenCard> lockScreen) {
        // A null or empty list is ignored.
        if (lockScreen == null || lockScreen.size() == 0) {
            return;
        }
        LockScreenDBControl.getInstance().insertLockScreens(lockScreen);
    }

    public boolean mergeItems(ArrayList<LockScreenCard> lockScreenCards) {
        ensureCacheManager();
        // Whether anything was merged depends only on the upload helper, which compares the new
        // cards with the in-memory list.
        boolean isItemMerged = cacheManager.processDuplicates(lockScreenCards, items);

        return isItemMerged;
    }

    public void saveLastRefreshTime(long time) {
        // Uses the same preference key as getLastRefreshTime, which returns 0 until a time has
        // been saved.
        LockScreenPrefs.putLongInDefaultPref("key_lockscreen_last_refresh_time", time);
    }

    public long getLastRefreshTime() {
        return LockScreenPrefs.getLongFromDefaultPref("key_lockscreen_last_refresh_time", 0L);
    }

    /**
     * Returns the current time in milliseconds for an empty or unparsable string. Otherwise it
     * returns the parsed number as is, with no unit conversion, so "1500" gives 1500.
     */
    public long parseTimestamp(String timestamp) {
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(timestamp)) {
            return currentTime;
        }
        long lastTimeMillis = 0L;
        try {
            lastTimeMillis = Long.parseLong(timestamp);
        } catch (Exception e) {
            lastTimeMillis = currentTime;
        }
        return lastTimeMillis;
    }
}
