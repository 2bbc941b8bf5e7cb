/*
 * Base for video tab managers that keep tab lists in protobuf cache files, one per list type (0
 * visible, 1 secondary, 2 load-and-save), with per-tab new-tip and refresh flags in VideoPrefs
 * keyed by mType. Loading reads the cache file, falls back to subclass data for types 0 and 1 only
 * when no file exists, writes that fallback back to the cache, then applies new-tip flags.
 * saveTabs converts TabInfo lists to protobuf and writes them. Subclasses supply the file names
 * and the fallback protos.
 */
package com.baidu.searchbox.home.feed.multitab.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedStoreProvider;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabItemProto;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.feed.tab.model.TabDataManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoTabBaseDataManager implements TabDataManager{
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * Passed to every VideoPrefs call, so each subclass type keeps its own set of flags.
     */
    public final int mType;

    protected VideoTabBaseDataManager(int type) {
        mType = type;
    }

    @Override
    public List<TabInfo> getVisibleTabs(Context context) {
        return loadTabs(context, 0);
    }

    public List<TabInfo> loadSecondaryTabs(Context context) {
        return loadTabs(context, 1);
    }

    /**
     * Loads type 2 tabs; when any exist, deletes the main cache file, clears their new-tip flags
     * and removes the TabDataManagerFactory manager for each tab id. An empty result comes back as
     * an empty list and changes nothing.
     */
    public List<TabInfo> loadAndSaveTabs(Context context) {
        List<TabInfo> tabsData = loadTabs(context, 2);
        if (tabsData != null && tabsData.size() > 0) {
            clearTabCache();
            markTabsShown(tabsData);
        }
        return tabsData;
    }

    /**
     * Same type 2 read without touching flags or managers; no context is needed because loadTabs
     * never uses it.
     */
    public List<TabInfo> loadTabsWithoutContext() {
        return loadTabs(null, 2);
    }

    @Override
    public void clearNewTip(TabInfo tab) {
        if (tab != null) {
            tab.mIsNewTip = false;
            VideoPrefs.putBoolean2("video_tab_new_tip_" + tab.mId, false, mType);
        }
    }

    /**
     * Reads the refresh flag (default false) and clears it when set, so true is returned once per
     * setNeedRefresh(true).
     */
    public boolean consumeRefreshFlag() {
        boolean refresh = VideoPrefs.getBoolean2("video_tab_need_refresh", false, mType);
        if (refresh) {
            setNeedRefresh(false);
        }
        return refresh;
    }

    public boolean consumeOfflineTipFlag() {
        boolean isTip = VideoPrefs.getBoolean2("video_tab_need_offline_tip", false, mType);
        if (isTip) {
            setNeedOfflineTip(false);
        }
        return isTip;
    }

    @Override
    public void onPlusClicked(Context context) {
        // do nothing
    }

    @Override
    public boolean hasNewTabTip(Context context) {
        return false;
    }

    public void setNeedRefresh(boolean needRefresh) {
        VideoPrefs.putBoolean2("video_tab_need_refresh", needRefresh, mType);
    }

    public void setNeedOfflineTip(boolean isNeedTip) {
        VideoPrefs.putBoolean2("video_tab_need_offline_tip", isNeedTip, mType);
    }

    public void clearTabCache() {
        FeedStoreProvider.getFeedStore().deleteFile(getMainCacheFileName());
    }

    private List<TabInfo> loadTabs(Context context, int type) {
        long t1 = System.currentTimeMillis();

        List<TabInfo> tabInfoList = null;

        // read from cache firstly
        TabListProto tabListProto = readTabCache(type);
        // A null proto (unreadable or unparsable file) and a proto with zero tabs both count as no
        // cache.
        boolean isCacheWorking = tabListProto != null && tabListProto.getTabCount() > 0;
        if (isCacheWorking) {
            tabInfoList = toTabInfos(tabListProto);
        } else {
            // cache is empty, use the fallback data when no cache file exists
            if (!FeedStoreProvider.getFeedStore()
                    .exists(getTabFileName(type))) {
                if (type == 0) {
                    TabListProto fallbackProto = getPrimaryFallback();
                    if (fallbackProto != null && fallbackProto.getTabCount() > 0) {
                        tabInfoList = toTabInfos(fallbackProto);
                        // Writing the fallback means later loads find the cache file and read it
                        // instead of asking the subclass again.
                        writeTabCache(fallbackProto, type); // write the data to cache file
                    }
                } else if (type == 1) {
                    TabListProto fallbackProto = getSecondaryFallback();
                    if (fallbackProto != null && fallbackProto.getTabCount() > 0) {
                        tabInfoList = toTabInfos(fallbackProto);
                        writeTabCache(fallbackProto, type); // write the data to cache file
                    }
                }
            }
        }

        // Type 2 lists keep the mIsNewTip value read from the cache; other types have it
        // recomputed from prefs and the time window.
        if (type != 2) {
            updateNewTipFlags(tabInfoList);
        }

        long t2 = System.currentTimeMillis();
        if (DEBUG) {
            Log.i("VideoTBaseDataManager",
                    "Load data from cache file, time = " + (t2 - t1) + " ms");
        }

        // Callers never get null; an absent cache with no fallback gives an empty list.
        if (tabInfoList == null) {
            tabInfoList = new ArrayList<TabInfo>();
        }

        return tabInfoList;
    }

    private void markTabsShown(List<TabInfo> tabs) {
        if (tabs != null && tabs.size() != 0) {
            clearNewTipFlags(tabs);
            for (TabInfo tab : tabs) {
                TabDataManagerFactory.getManager(tab.mId);
                TabDataManagerFactory.removeManager(tab.mId, true);
            }
        }
    }

    private void clearNewTipFlags(List<TabInfo> tabs) {
        if (tabs != null && tabs.size() != 0) {
            for (TabInfo tab : tabs) {
                // Removing the key rather than writing false lets isNewTipVisible fall back to its
                // default of true.
                VideoPrefs.remove2("video_tab_new_tip_" + tab.mId, mType);
            }
        }
    }

    private void updateNewTipFlags(List<TabInfo> tabs) {
        if (tabs != null && tabs.size() > 0) {
            for (TabInfo tab : tabs) {
                tab.mIsNewTip = isNewTipVisible(tab);
            }
        }
    }

    private boolean isNewTipVisible(TabInfo tab) {
        boolean showTip = false;
        if (tab != null) {
            // The pref defaults to true, so a tab shows a tip unless clearNewTip wrote false, and
            // the cached mIsNewTip must also be true. The non-short-circuit & evaluates every
            // operand.
            showTip = VideoPrefs.getBoolean2("video_tab_new_tip_" + tab.mId, true, mType)
                    & tab.mIsNewTip; // logic tip flag
            // time range flag
            long nowSec = System.currentTimeMillis() / 1000;
            // Both bounds are exclusive and compared in seconds: with start 1000 and end 2000, a
            // now of 1500 shows the tip while 1000 or 2000 do not.
            showTip = showTip & nowSec > tab.mNewTipStartTime
                    & nowSec < tab.mNewTipEndTime;
        }
        return showTip;
    }

    /**
     * A null or empty list becomes a null proto, which writeTabCache stores as an empty file;
     * later loads then find the file and skip the fallback.
     */
    public void saveTabs(Context context, List<TabInfo> data, int type) {
        writeTabCache(toTabProto(data), type);
    }

    private TabListProto readTabCache(int type) {
        TabListProto tabListProto = null;
        String fileName = getTabFileName(type);

        // An empty name from the subclass skips reading, so the result stays null.
        if (TextUtils.isEmpty(fileName)) {
            if (DEBUG) {
                Log.d("VideoTBaseDataManager", "fileName is empty!!!");
            }
        } else {
            byte[] bytes = FeedStoreProvider.getFeedStore().readBytes(fileName);
            try {
                // A parse failure is only logged in debug builds and leaves the result null.
                tabListProto = TabListProto.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                if (DEBUG) {
                    Log.d("VideoTBaseDataManager",
                            "Load multitab pb data exception, message = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return tabListProto;
    }

    private void writeTabCache(TabListProto data, int type) {
        String fileName = getTabFileName(type);

        if (TextUtils.isEmpty(fileName)) {
            if (DEBUG) {
                Log.d("VideoTBaseDataManager", "fileName is empty!!!");
            }
        } else {
            byte[] bytes;
            // Null or empty data is written as zero bytes rather than skipped, so the file still
            // exists afterwards.
            if (data != null && data.getTabCount() != 0) {
                bytes = data.toByteArray();
            } else {
                bytes = new byte[0];
            }

            FeedStoreProvider.getFeedStore().writeBytes(fileName, bytes);
        }
    }

    private List<TabInfo> toTabInfos(TabListProto data) {
        List<TabInfo> res = null;
        if (data != null && data.getTabCount() != 0) {
            int count = data.getTabCount();
            res = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.mTitle = data.getTab(i).getName();
                tabInfo.mId = data.getTab(i).getId();
                tabInfo.mBundleId = data.getTab(i).getBundleId();
                tabInfo.mExtraData = data.getTab(i).getExtraData();
                tabInfo.mExtraParams = data.getTab(i).getExtraParams();
                // Flag fields are strings and only "1" reads as true, which is why toTabProto
                // writes "1" or "0".
                tabInfo.mIsNewTip = TextUtils.equals(data.getTab(i).getIsNewTip(), "1");
                // toTabProto writes these times back as decimal strings, so a round trip goes
                // through FeedUtil.parseLongSafe again.
                tabInfo.mNewTipStartTime = FeedUtil.parseLongSafe(data.getTab(i).getNewTipStartTime());
                tabInfo.mNewTipEndTime = FeedUtil.parseLongSafe(data.getTab(i).getNewTipEndTime());
                tabInfo.mExtraFlag = TextUtils.equals(data.getTab(i).getExtraFlag(), "1");
                tabInfo.mStateFlag = TextUtils.equals(data.getTab(i).getStateFlag(), "1");
                res.add(tabInfo);
            }
        }
        return res;
    }

    private TabListProto toTabProto(List<TabInfo> data) {
        // Returns null for null or empty input instead of an empty proto.
        TabListProto res = null;
        if (data != null && data.size() != 0) {
            int count = data.size();
            TabListProto.TabListProtoBuilder builder = TabListProto.newBuilder();
            for (int i = 0; i < count; i++) {
                TabItemProto.TabItemProtoBuilder itemBuilder = TabItemProto.newBuilder();
                itemBuilder.setId(data.get(i).mId);
                itemBuilder.setName(data.get(i).mTitle);
                itemBuilder.setBundleId(data.get(i).mBundleId);
                itemBuilder.setExtraData(data.get(i).mExtraData);
                itemBuilder.setExtraParams(data.get(i).mExtraParams);
                itemBuilder.setIsNewTip(data.get(i).mIsNewTip ? "1" : "0");
                itemBuilder.setNewTipStartTime("" + data.get(i).mNewTipStartTime);
                itemBuilder.setNewTipEndTime("" + data.get(i).mNewTipEndTime);
                itemBuilder.setExtraFlag(data.get(i).mExtraFlag ? "1" : "0");
                itemBuilder.setStateFlag(data.get(i).mStateFlag ? "1" : "0");
                builder.addTab(itemBuilder.build());
            }
            res = builder.build();
        }
        return res;
    }

    /**
     * Returns the cache file name for list type 0, 1 or 2; an empty name disables reading and
     * writing for that type.
     */
    protected abstract String getTabFileName(int type);
    protected abstract String getMainCacheFileName();
    protected abstract TabListProto getPrimaryFallback();
    protected abstract TabListProto getSecondaryFallback();
}
