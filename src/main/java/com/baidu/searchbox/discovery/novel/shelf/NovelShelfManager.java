/*
 * Builds and maintains the novel bookshelf: getShelfItems reloads online novels, offline downloads
 * and TXT books from SearchBoxDownloadManager, merges them by gid so one entry per book survives,
 * and returns the non-recommended items sorted by mComparator followed by the recommended ones.
 * Loading also fills shared state that other calls use later: updateKeys for new-update markers,
 * offlineOldList for name lookups, hasDownloadJobs and static per-gid speed samples.
 * Recommendation flags and temporary free-read times persist in SharedPreferences. Welfare info is
 * cached in memory and as JSON through NovelUtility. One instance is reached through getInstance
 * until release clears it.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.database.CardDBControl;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.StoryUtils;
import com.baidu.searchbox.story.data.BaseBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.data.StoryDataBase;
import com.baidu.searchbox.story.data.WelfareInfo;
import com.baidu.searchbox.util.ByteUnitConverter;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class NovelShelfManager {
    public static final String TAG = NovelShelfManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and cleared by release; the next getInstance after release
     * builds a new manager with empty caches.
     */
    public static NovelShelfManager instance = null;
    /**
     * Set to true when offline items with an active download or recent segment progress are
     * loaded; this class only ever assigns true to it.
     */
    public boolean hasDownloadJobs = false;
    /**
     * In-memory copy of the recommend_state preferences keyed by the gid as a string, filled
     * lazily by isRecommended and updated by saveRecommendState.
     */
    public HashMap<String, Boolean> recommendStates = new HashMap<>();
    /**
     * Per-gid timestamp and byte count of the previous getDownloadSpeed sample; these are static,
     * so they outlive release and new instances.
     */
    public static LongSparseArray<Long> lastReadTimes = new LongSparseArray<>();
    public static LongSparseArray<Long> lastReadBytes = new LongSparseArray<>();
    /**
     * Last speed text per gid that did not contain "0.00", reused when the current sample would
     * show a zero or stalled speed.
     */
    public static LongSparseArray<String> lastSpeeds = new LongSparseArray<>();
    /**
     * Optional view adapter; removeItems pushes the filtered list to it when it is set.
     */
    public BookShelfAdapter adapter;

    /**
     * 书架排序器，不变
     */
    public Comparator<NovelBookShelfItemInfo> mComparator = new ShelfItemComparator(this);
    /**
     * Result of the latest queryNormalOnlineNovel, kept after loadOnlineItems returns.
     */
    public ArrayList<OnlineBookInfo> onlineNovels;
    /**
     * Offline books from the latest loadOfflineItems, searched by getOfflineName.
     */
    public ArrayList<StoryDataBase> offlineOldList;
    /**
     * Maps a gid to the MD5 key from buildUpdateKey for books with a non-zero update time;
     * putUpdateKey or any loader creates it on first use.
     */
    public HashMap<Long, String> updateKeys;
    /**
     * 书架数据源，有变化
     */
    public List<NovelBookShelfItemInfo> mDataList;
    /**
     * 推荐列表
     */
    public List<NovelBookShelfItemInfo> recommendItems;

    private NovelShelfManager() {

    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each constructing one.
     */
    public static NovelShelfManager getInstance(){
        if(instance == null){
            synchronized (NovelShelfManager.class){
                if(instance == null){
                    instance = new NovelShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before removeItems, which filters the mDataList set here. Recommended items keep
     * the order loadAllItems produced, which comes from HashMap iteration; only the rest is
     * sorted. Example: with A and C not recommended and B recommended, the result is sorted A and
     * C followed by B.
     */
    public List<NovelBookShelfItemInfo> getShelfItems(Context context) {
        /**
         * 每次获取书架数据源，都重新加载一下，然后赋值给书架数据源。
         */
        mDataList = loadAllItems(context);

        /**
         * 按是否推荐分组
         */
        recommendItems = new ArrayList<>();
        List<NovelBookShelfItemInfo> normalItems = new ArrayList<>();
        for (NovelBookShelfItemInfo item : mDataList) {
            if (isRecommended(item.getGid())) {
                recommendItems.add(item);
            } else {
                normalItems.add(item);
            }
        }
        /**
         * 只对非推荐项排序
         */

        Collections.sort(normalItems, mComparator);
        //把追更放前面推荐放后面
        normalItems.addAll(recommendItems);
        return normalItems;
    }

    public List<NovelBookShelfItemInfo> getRecommendItems() {
        return recommendItems;
    }

    /**
     * Rebuilds mDataList without any item whose gid is in items, then refreshes the adapter if one
     * is set. mDataList must already have been filled by getShelfItems, and recommendItems is left
     * unchanged.
     */
    public void removeItems(Set<Long> items){
        List<NovelBookShelfItemInfo> newList = new ArrayList<>();
        for (NovelBookShelfItemInfo novelBookShelfItemInfo : mDataList) {
            if(!items.contains(novelBookShelfItemInfo.getGid())){
                newList.add(novelBookShelfItemInfo);
            }
        }
        mDataList = newList;
        if(adapter != null){
            adapter.setItems(mDataList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdapter(BookShelfAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Ignores null books and books whose update time is 0, so only books with a known update get a
     * marker key; a later call for the same gid replaces its key.
     */
    public void putUpdateKey(BaseBookInfo bookInfo){
        if(bookInfo != null && bookInfo.getUpdateTime() != 0){
            if (updateKeys == null) {
                updateKeys = new HashMap<>();
            }
            updateKeys.put(bookInfo.getGid(), buildUpdateKey(bookInfo.getGid(), bookInfo.getUpdateTime()));
        }
    }

    /**
     * Consumes the pending marker for gid: its key goes to CardDBControl.addNewTipKey and is then
     * dropped from updateKeys, so a second call for the same gid does nothing.
     */
    public void removeUpdateKey(Context context, long gid) {
        if (updateKeys != null && updateKeys.size() > 0 && updateKeys.containsKey(gid)) {
            CardDBControl.getInstance(context).addNewTipKey(updateKeys.get(gid));
            updateKeys.remove(gid);
        }
    }

    /**
     * 生成更新标记位使用的key：小说id+更新时间的MD5。
     */
    public static String buildUpdateKey(long gid, long updateTime) {
        // Example: gid 123 with update time 456 hashes the bytes of "novel_123_456", so a new
        // update time for the same book gives a different key.
        return Utility.toMd5(("novel_" + gid + "_" + updateTime).getBytes(), false);
    }

    /**
     * Linear search of the offline list from the last load; it returns the first match, or null
     * when nothing is loaded or no gid matches.
     */
    public String getOfflineName(long mGid) {
        if (offlineOldList != null) {
            Iterator<StoryDataBase> iterator = offlineOldList.iterator();
            while (iterator.hasNext()) {
                StoryDataBase next = iterator.next();
                if (next.getGid() == mGid) {
                    return next.getBookName();
                }
            }
        }
        return null;
    }

    /**
     * Speed comes from the change since the previous call for the same gid, so the first call for
     * a gid only stores the sample and returns an empty string.
     */
    public String getDownloadSpeed(long gid, long readBytes, int status) {
        Long lastTime = lastReadTimes.get(gid);
        long speed = 0;
        long currentTime;
        long delTimes = 0;
        if (lastTime != null) {
            currentTime = System.currentTimeMillis();
            delTimes = currentTime - lastTime;//相隔时间
            lastReadTimes.put(gid, currentTime);
        } else {
            lastReadTimes.put(gid, System.currentTimeMillis());
        }

        Long readByteTmp = lastReadBytes.get(gid);
        long delByte = -1;

        if (readByteTmp != null) {
            delByte = readBytes - readByteTmp;//最新时间读的字节数
            lastReadBytes.put(gid, readBytes);
        } else {
            lastReadBytes.put(gid, readBytes);
        }
        String speedStr = "";
        if (delTimes != 0) {
            // Bytes per second: for example, 5000 more bytes after 500 ms gives 5000 * 1000 / 500
            // = 10000, which ByteUnitConverter formats.
            speed = delByte * 1000 / delTimes;
            ByteUnitConverter byteUnitConverter = new ByteUnitConverter(speed);
            speedStr = byteUnitConverter.toString();
            if (null == speedStr) {
                speedStr = "";
            } else if (!speedStr.contains("0.00") && status != 193) {
                speedStr += "";
                lastSpeeds.put(gid, speedStr);
            } else {
                String speedTmp = lastSpeeds.get(gid);
                if (null == speedTmp || speedTmp.contains("0.00")) {
                    speedStr = "";
                } else {
                    speedStr = lastSpeeds.get(gid); // 取上次的速度
                }
            }
        }
        return speedStr;
    }

    public boolean isHasDownloadJobs() {
        return hasDownloadJobs;
    }

    /**
     * Only non-free SIM cards are handled. A stored value below zero, which getFreeBookTime
     * returns only for gid <= 0, turns limit-free off. A value of 0 means nothing is stored, so
     * the free end time is fetched asynchronously. Any other value enables limit-free and shows
     * the remaining-time toast.
     */
    public void handleBookClick(Context context, long gid) {
        if (!SimCardManager.getInstance().isFreeCard(SimCardManager.getInstance().getCurrentCard())) {
            long lastTime = getFreeBookTime(gid);
            if (lastTime < 0) {
                ReaderManagerCallbackImpl.setLimitFree(false);
            } else {
                if (lastTime == 0) {
                    try {
                        fetchBookInfo(gid, new FreeEndTimeCallback(this, context));
                    } catch (Exception e) {
                        NovelLog.e(TAG, e.getMessage());
                    }
                } else {
                    ReaderManagerCallbackImpl.setLimitFree(true);
                    // The stored free time, not the gid, is passed as showToast's second argument.
                    showToast(context, lastTime);
                }
            }
        }
    }

    /**
     * No toast is shown when NovelUtility returns empty text for the value.
     */
    private void showToast(Context context, long gid) {
        String freeTimesStr = NovelUtility.getTempFreeRemainText(gid);
        if (!TextUtils.isEmpty(freeTimesStr)) {
            ToastBuilder.makeText(context, freeTimesStr).show();
        }
    }

    /**
     * The book id is sent as a decimal string; the response reaches callback through
     * FreeEndTimeResponseHandler, which also receives this manager and the id.
     */
    public void fetchBookInfo(long bookid, BookInfoCallback callback) {
        BookFreeRequest request = new BookFreeRequest(bookid+"");
        request.setCallback(new FreeEndTimeResponseHandler(this, callback, bookid));
        request.execute();
    }

    /**
     * Ids of 0 or below are not stored. apply writes to disk asynchronously, but getFreeBookTime
     * in this process sees the new value at once.
     */
    public void saveFreeBookTime(long bookId, long freeTime) {
        if (bookId > 0) {
            SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences("temp_free_books", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(bookId+"", freeTime);
            edit.apply();
        }
    }

    /**
     * Returns -1 for non-positive ids and 0 when nothing was saved, which handleBookClick treats
     * as a reason to fetch.
     */
    public long getFreeBookTime(long bookId) {
        if (bookId <= 0) {
            return -1;
        }
        SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences("temp_free_books", Context.MODE_PRIVATE);
        return preferences.getLong(bookId+"", 0);
    }

    /**
     * Writes the flag both to preferences and to recommendStates, so isRecommended sees it without
     * reading preferences.
     */
    public void saveRecommendState(long gid, boolean state) {
        if (gid > 0) {
            SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences("recommend_state", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(gid+"", state);

            recommendStates.put(gid + "" , state);
            edit.apply();
        }
    }

    /**
     * Non-positive gids are never recommended. On a cache miss the preference value, which
     * defaults to false, is read once and cached.
     */
    public boolean isRecommended(long gid) {
        if (gid <= 0) {
            return false;
        }

        Boolean flag = recommendStates.get(gid+"");
        if (flag != null) return flag;

        SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences("recommend_state", Context.MODE_PRIVATE);
        boolean result = preferences.getBoolean(gid+"", false);

        recommendStates.put(gid+"", result);
        return result;
    }

    /**
     * Only drops the singleton reference; the static speed samples stay.
     */
    public void release() {
        instance = null;
    }

    /**
     * 加载在线小说、离线小说和TXT书，并按gid合并
     *
     * @return ArrayList<NovelBookShelfItemInfo>
     */
    private ArrayList<NovelBookShelfItemInfo> loadAllItems(Context context) {
        /**
         * 构建数据源
         */
        ArrayList<NovelBookShelfItemInfo> novelBookShelfItems = new ArrayList<>();
        // Merge order matters: online items go in first, so offline and TXT items with the same
        // gid replace them only when mergeByGid prefers the newcomer. Any Throwable is printed and
        // the list built so far is returned, which is empty if the failure happens before the
        // final copy.
        try {
            ArrayList<NovelBookShelfItemInfo> onlineNovelBooks = loadOnlineItems(context);
            ArrayList<NovelBookShelfItemInfo> offlineNovelBooks = loadOfflineItems(context);
            ArrayList<NovelBookShelfItemInfo> txtBooks = loadTxtItems(context);

            /**
             * 按gid依次merge在线小说、离线小说和TXT书
             */
            HashMap<Long, NovelBookShelfItemInfo> results = new HashMap<>();

            if (onlineNovelBooks != null && onlineNovelBooks.size() > 0) {
                results = mergeByGid(context, results, onlineNovelBooks);
            }
            if (offlineNovelBooks != null && offlineNovelBooks.size() > 0) {
                results = mergeByGid(context, results, offlineNovelBooks);
            }
            if (txtBooks != null && txtBooks.size() > 0) {
                results = mergeByGid(context, results, txtBooks);
            }

            // This order follows HashMap iteration; getShelfItems applies the real sort.
            for (HashMap.Entry<Long, NovelBookShelfItemInfo> entry : results.entrySet()) {
                novelBookShelfItems.add(entry.getValue());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return novelBookShelfItems;
    }

    /**
     * load在线小说,追更和推荐
     */
    private ArrayList<NovelBookShelfItemInfo> loadOnlineItems(Context context) {
        /**
         * 在线小说，追更和推荐
         */
        onlineNovels = SearchBoxDownloadManager.getInstance(context).queryNormalOnlineNovel();
        // Online novels whose gid also appears among the offlined novels are left out, so such a
        // book shows only through its offline entry.
        ArrayList<OnlineBookInfo> offlineOnlineNovels = SearchBoxDownloadManager.getInstance(context).queryOfflinedNovel();
        ArrayList<OnlineBookInfo> realOnlineNovels = new ArrayList<>();
        boolean isExistInTmp;
        for (int i = 0; i < onlineNovels.size(); i++) {
            isExistInTmp = false;
            long tmpGid = onlineNovels.get(i).getGid();
            if (offlineOnlineNovels != null) {
                for (int j = 0; j < offlineOnlineNovels.size(); j++) {
                    if (tmpGid == offlineOnlineNovels.get(j).getGid()) {
                        isExistInTmp = true;
                    }
                }
            }
            if (!isExistInTmp) {
                realOnlineNovels.add(onlineNovels.get(i));
            }
        }

        ArrayList<NovelBookShelfItemInfo> items = new ArrayList<>();
        for (OnlineBookInfo onlineBookInfo : realOnlineNovels) {
            String link = onlineBookInfo.getUrl();
            String name = DownloadFileUtils.getFileNameExcludeExtension(onlineBookInfo.getBookName());
            long gid = onlineBookInfo.getGid();
            long did = onlineBookInfo.getDownloadId();
            long time = onlineBookInfo.getTime();
            int isMember = onlineBookInfo.getMemberFlag();

            int type = onlineBookInfo.getType();
            int contentType = onlineBookInfo.getContentType();

            //记录追更和推荐小说更新标记的key
            putUpdateKey(onlineBookInfo);

            String digest = onlineBookInfo.getDigest();
            String dec = null;
            // Only content type 1 gets a formatted update time as its description text.
            if(contentType == 1) {
                dec = NovelProgressFormatter.formatUpdateTime(context, onlineBookInfo.getUpdateTime());
            }
            NovelBookShelfItemInfo itemInfo = new NovelBookShelfItemInfo(link, name, digest, dec, null,
                    isMember == 1 ? true : false, gid, did, time, 0,
                    did > 0 ? true : false, -1, type);
            itemInfo.setContentType(contentType);
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "getOnlineDatasFromDb info  " + itemInfo);
            }
            if (itemInfo != null) {
                items.add(itemInfo);
            }
        }
        return items;
    }

    /**
     * load 离线小说，多本和单本
     */
    private ArrayList<NovelBookShelfItemInfo> loadOfflineItems(Context context) {
        /**
         * 离线小说，多本和单本
         */
        StoryUtils.printLog("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");

        // The list is also kept in offlineOldList for getOfflineName; the loop below expects it to
        // be non-null.
        ArrayList<StoryDataBase> offlineOldList = SearchBoxDownloadManager.getInstance(context).queryAllOfflineNovel();
        this.offlineOldList = offlineOldList;
        if (offlineOldList != null && offlineOldList.size() > 0) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "oldOfflineList info count = " + offlineOldList.size());
            }
            for (StoryDataBase storyDataBase : offlineOldList) {
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "oldOfflineList info = " + storyDataBase.toString());
                }
            }
        }

        ArrayList<NovelBookShelfItemInfo> items = new ArrayList<>();
        for (StoryDataBase offlineBookInfo : offlineOldList) {
            String link = offlineBookInfo.getUrl();
            String name = DownloadFileUtils.getFileNameExcludeExtension(offlineBookInfo.getBookName());
            long gid = offlineBookInfo.getGid();
            long did = offlineBookInfo.getDownloadId();
            long time = offlineBookInfo.getTime();
            int isMember = offlineBookInfo.getMemberFlag();

            int type = offlineBookInfo.getType();
            long updateTime  = offlineBookInfo.getUpdateTime();

            int dataCurrent = 0;

            // Progress percent: 250 of 1000 bytes gives formatPercent(0.25). If the formatted text
            // does not parse as an int, dataCurrent stays 0. A total of 0 skips the division and
            // formats 0.0.
            String value = NovelProgressFormatter.formatPercent(0.0);
            if (offlineBookInfo.getTotalBytes() != 0) {
                value = NovelProgressFormatter.formatPercent(offlineBookInfo.getCurrentBytes() / (double)offlineBookInfo.getTotalBytes());
            }
            try {
                dataCurrent = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
            }
            // Uses the same marker keys as putUpdateKey, computed inline for offline books.
            if (offlineBookInfo.getUpdateTime() != 0) {
                if (updateKeys == null) {
                    updateKeys = new HashMap<>();
                }
                updateKeys.put(gid, buildUpdateKey(gid, offlineBookInfo.getUpdateTime()));
            }

            StoryUtils.printLog("NovelBookShelfTab", "getOfflineDatasFromDb", "book " + offlineBookInfo.getBookName() + " status " + offlineBookInfo.getStatus()
                    + "seg status " + offlineBookInfo.getSegmentStatus() + " mHasDownloadJobs " + hasDownloadJobs);

            NovelBookShelfItemInfo itemInfo = null;
            // Each status other than 200 sets hasDownloadJobs and builds a downloading item with a
            // speed from getDownloadSpeed. Status 192 shows a percent, while 190, 193 and 194 to
            // 196 show the update time, and 194 to 196 reuse the 193 layout. Statuses 190 and 192
            // sample the speed with status 192; the others use 193.
            switch (offlineBookInfo.getStatus()) {
                case 190: {
                    hasDownloadJobs = true;
                    String updateTimeStr = NovelProgressFormatter.formatUpdateTime(context, updateTime);
                    String speed = getDownloadSpeed(offlineBookInfo.getGid(), offlineBookInfo.getCurrentBytes(), 192);
                    itemInfo = new NovelBookShelfItemInfo(link, name, null, updateTimeStr, speed, false, gid, did, time, 1, false, dataCurrent, type);
                    itemInfo.setDowning(true);
                    break;
                }
                case 192: {
                    hasDownloadJobs = true;
                    String percentStr = dataCurrent + context.getResources().getString(R.string.novel_percent);
                    String speed = getDownloadSpeed(offlineBookInfo.getGid(), offlineBookInfo.getCurrentBytes(), 192);
                    itemInfo = new NovelBookShelfItemInfo(link, name, null, percentStr, speed, false, gid, did, time, 1, false, dataCurrent, type);
                    itemInfo.setDowning(true);
                    break;
                }
                case 193: {
                    hasDownloadJobs = true;
                    String updateTimeStr2 = NovelProgressFormatter.formatUpdateTime(context, updateTime);
                    String speed2 = getDownloadSpeed(offlineBookInfo.getGid(), offlineBookInfo.getCurrentBytes(), 193);
                    itemInfo = new NovelBookShelfItemInfo(link, name, null, updateTimeStr2, speed2, false, gid, did, time, 2, false, dataCurrent, type);
                    itemInfo.setDowning(true);
                    break;
                }
                case 194:
                case 195:
                case 196: {
                    hasDownloadJobs = true;
                    String updateTimeStr2 = NovelProgressFormatter.formatUpdateTime(context, updateTime);
                    String speed2 = getDownloadSpeed(offlineBookInfo.getGid(), offlineBookInfo.getCurrentBytes(), 193);
                    itemInfo = new NovelBookShelfItemInfo(link, name, null, updateTimeStr2, speed2, false, gid, did, time, 2, false, dataCurrent, type);
                    itemInfo.setDowning(true);
                    break;
                }
                case 200: {
                    // Status 200: segment states 1, 2 and 3 count as still loading only if
                    // progress moved within the last 15 seconds; older progress falls through to a
                    // normal item marked as interrupted.
                    int segmentStatus = offlineBookInfo.getSegmentStatus();
                    //判断是否超过15s无进度变化
                    boolean segmentInterrupt = false;
                    if (segmentStatus == 3 || segmentStatus == 1 || segmentStatus == 2) {
                        if (System.currentTimeMillis() - offlineBookInfo.getLastProgressTime() < 1000 * 15) {
                            //显示：下载中……
                            hasDownloadJobs = true;
                            String processing = context.getResources().getString(R.string.novel_processing);
                            itemInfo = new NovelBookShelfItemInfo(link, name, null, processing, null, false, gid, did, time, 0, false, dataCurrent, type);
                            itemInfo.setDowning(false);
                            itemInfo.setDownloadFlag(offlineBookInfo.getSegmentStatus());
                            // This break leaves the switch and skips the normal-item path below.
                            break;
                        }
                        segmentInterrupt = true;
                        StoryUtils.printLog("NovelBookShelfTab", "", "segmentInterrupt " + true);
                    }
                    String dec = offlineBookInfo.getDigest() == null
                            ? AppContextHolder.getAppContext().getString(R.string.novel_have_no_data) : offlineBookInfo.getDigest();
                    String updateTimeStr3 = NovelProgressFormatter.formatUpdateTime(context, updateTime);

                    // The digest falls back to the no-data string when it is null. The test here
                    // is did >= 0, unlike the did > 0 test used for online and TXT items.
                    itemInfo = new NovelBookShelfItemInfo(link, name, dec, updateTimeStr3, null, isMember == 1 ? true : false, gid, did, time, 0, did >= 0 ? true : false, -1, type);
                    if (segmentInterrupt) {
                        //分段加载中断
                        itemInfo.setDownloadFlag(4);
                        // Segment status 4 is written back to the download record, so the
                        // interruption persists beyond this load.
                        SearchBoxDownloadManager.getInstance(context).setSegmentStatus(itemInfo.getDownloadId(), 4);
                        break;
                    }
                    itemInfo.setDownloadFlag(offlineBookInfo.getSegmentStatus());
                    break;
                }
                // Unrecognised statuses show as downloading, with progress -1.
                default: {
                    hasDownloadJobs = true;
                    String updateTimeStr5 = NovelProgressFormatter.formatUpdateTime(context, updateTime);
                    String speed4 = getDownloadSpeed(offlineBookInfo.getGid(), offlineBookInfo.getCurrentBytes(), 193);
                    itemInfo = new NovelBookShelfItemInfo(link, name, null , updateTimeStr5 , speed4 , false, gid, did, time, 3, false, -1, type);
                    itemInfo.setDowning(true);
                    break;
                }
            }
            // Items without a positive gid are dropped, so they never reach mergeByGid.
            if (itemInfo != null && itemInfo.getGid() > 0) {
                items.add(itemInfo);
            }
        }
        return items;
    }

    /**
     * Returns null, not an empty list, when there are no TXT books; loadAllItems checks for that.
     */
    private ArrayList<NovelBookShelfItemInfo> loadTxtItems(Context context) {
        /**
         * load TXT书
         */
        List<BaseBookInfo> txtBooks = SearchBoxDownloadManager.getInstance(context).queryAllTxtBook();

        ArrayList<NovelBookShelfItemInfo> items = null;
        if (txtBooks != null && !txtBooks.isEmpty()) {
            items = new ArrayList<>();

            for (BaseBookInfo txtBook : txtBooks) {
                String link = txtBook.getUrl();
                //给TXT书名拼接.txt后缀
                String name = DownloadFileUtils.getFileNameExcludeExtension(txtBook.getBookName()) + ".txt";
                long gid = txtBook.getGid();
                long did = txtBook.getDownloadId();
                long time = txtBook.getTime();
                int isMember = txtBook.getMemberFlag();
                int type = txtBook.getType();
                // Uses the same marker keys as putUpdateKey.
                if (txtBook.getUpdateTime() != 0) {
                    if (updateKeys == null) {
                        updateKeys = new HashMap<>();
                    }
                    updateKeys.put(gid, buildUpdateKey(gid, txtBook.getUpdateTime()));
                }

                String dec = txtBook.getDigest();

                NovelBookShelfItemInfo itemInfo = new NovelBookShelfItemInfo(link, name, dec, null, null, isMember == 1 ? true : false, gid, did, time, 0, did > 0 ? true : false, -1, type);

                itemInfo.setTag(txtBook.getTag());
                // The cast requires every entry from queryAllTxtBook to be an OnlineBookInfo;
                // otherwise a ClassCastException ends the load, and loadAllItems returns an empty
                // shelf.
                itemInfo.setExtra(((OnlineBookInfo)txtBook).getNovelSrc());
                if (AppContextHolder.DEBUG) {
                    Log.d(TAG, "getOnlineDatasFromDb info  " + itemInfo);
                }
                if (itemInfo != null) {
                    items.add(itemInfo);
                }
            }
        }
        return items;
    }

    /**
     * Adds items to results by gid and skips gid <= 0. On a clash, compareStatus on the existing
     * and new read types picks the winner: -1 replaces the existing item, 0 replaces it only when
     * compareSegmentOrder returns -1, and 1 or -2 keeps it. Example: with equal read types, an
     * existing did of -5 and a new did of 12 mean the new item replaces the existing one. results
     * is modified in place and returned.
     */
    private HashMap<Long, NovelBookShelfItemInfo> mergeByGid(Context context, HashMap<Long, NovelBookShelfItemInfo> results, ArrayList<NovelBookShelfItemInfo> onlineNovelBooks) {
        HashMap<Long, Long> toDels = null;
        for (NovelBookShelfItemInfo offlineB : onlineNovelBooks) {
            long gid = offlineB.getGid();
            if (gid > 0) {
                if (!results.containsKey(gid)) {
                    results.put(gid, offlineB);
                } else {//存在同Gid的情况，记录需要删除的项
                    if (AppContextHolder.DEBUG) {
                        Log.d(TAG, "has same gid item need del");
                    }
                    toDels = new HashMap<>();
                    long delDid = offlineB.getDownloadId();
                    int status = compareStatus(results.get(gid).getReadType(), offlineB.getReadType());
                    if (status == 0) {
                        int segCompare = compareSegmentOrder(results.get(Long.valueOf(gid)).getDownloadId(), offlineB.getDownloadId());
                        if (segCompare == -1) {
                            delDid = results.get(gid).getDownloadId();
                            results.remove(Long.valueOf(gid));
                            results.put(gid, offlineB);
                        }
                    } else if (status == -1) {
                        delDid = results.get(gid).getDownloadId();
                        results.remove(Long.valueOf(gid));
                        results.put(gid, offlineB);
                    }
                    // delDid starts as the newcomer's id and switches to the replaced item's id
                    // only when the newcomer wins, so the losing download is the one recorded.
                    toDels.put(gid, delDid);
                }
            }
        }
        if (toDels != null && !toDels.isEmpty()) {
            if (toDels.keySet().iterator().hasNext()) {
                // Deletion runs off the calling thread through TaskExecutor, under the name
                // delSameGidNovelItems.
                TaskExecutor.execute(new DeleteSameGidRunnable(this, toDels, context), "delSameGidNovelItems");
            }
        }
        return results;
    }

    /**
     * 比较两个阅读状态：
     * 1，第一个大于第二个
     * 0，两者相同
     * -1，第一个小于第二个
     * -2，任一状态为-1，不处理
     *
     * @param s1 第一个
     * @param s2 第二个
     * @return int. 见上--
     */
    private int compareStatus(int s1, int s2) {
        // Starts at -1 so the s1 < s2 case needs no branch; the second test can only hold when s1
        // equals s2.
        int result = -1;
        if (s1 != -1 && s2 != -1) {
            if (s1 > s2) {
                result = 1;
            } else if (s1 >= s2) {
                result = 0;
            }
        } else {
            result = -2;
        }
        return result;
    }

    //1：第一个id为正且第二个为负
    //-1：第一个id为负且第二个为正
    //0：其余情况
    private int compareSegmentOrder(long s1, long s2) {

        int result = 0;
        // Zero counts as neither positive nor negative, so any pair that includes a 0 id gives 0.
        if (s1 > 0 && s2 < 0) {
            result = 1;
        } else if (s1 < 0 && s2 > 0) {
            result = -1;
        }
        return result;
    }

    /**
     * In-memory welfare info; setCachedShelfInfo also stores it as JSON through
     * NovelUtility.setSignInLink, which loadCachedShelfInfo reads back.
     */
    public WelfareInfo cachedShelfInfo;
    public void setCachedShelfInfo(WelfareInfo info) {
        this.cachedShelfInfo = info;
        // A null info clears only the memory copy; the stored JSON stays, and getShelfInfo reloads
        // it.
        if (info != null) {
            NovelUtility.setSignInLink(WelfareInfo.toJson(info));
        }
    }

    /**
     * Without a network, the stored JSON replaces the memory copy; with a network, it is read only
     * when nothing is cached. Returns null when neither exists.
     */
    public WelfareInfo getShelfInfo(Context context) {
        // 如果网络没有连接，强制从缓存读取
        if (!NetworkUtils.isNetworkConnected(context)) {
            cachedShelfInfo = loadCachedShelfInfo();
        }
        if (cachedShelfInfo == null) {
            cachedShelfInfo = loadCachedShelfInfo();
        }
        return cachedShelfInfo;
    }

    private WelfareInfo loadCachedShelfInfo() {
        // 缓存中加载书架福利信息等
        try {
            // An empty stored string or any parse error gives null.
            String cacheStr = NovelUtility.getSignInLink();
            if (!TextUtils.isEmpty(cacheStr)) {
                WelfareInfo info = WelfareInfo.fromJson(new JSONObject(cacheStr));
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callback passed to fetchBookInfo to receive the free-read info for a book.
     */
    public interface BookInfoCallback {
        public void onBookInfo(BookFreeInfo info);
    }

    // Accessors used by the listeners and runnables of this package.
    public static void showToastFor(NovelShelfManager owner, Context a0, long a1) {
        // Gives package classes access to the private showToast; the long value is passed through
        // unchanged.
        owner.showToast(a0, a1);
    }
}
