/*
 * Loads and saves each tab list as a protobuf file chosen by tab type (0, 1 or 2) through the
 * shared feed store. Loading reads and parses the file and converts it into TabInfo objects. On a
 * first run it seeds types 0 and 1 from preset tabs and writes them back. Saving builds the proto
 * and writes it on the shared executor via SaveTabsTask, which calls back into buildProto and
 * writeProtoFile.
 */
package com.baidu.searchbox.feed.tab.data.cache;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedStoreProvider;
import com.baidu.searchbox.feed.tab.data.preset.TabSource;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabItemProto;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabItemProto.TabItemProtoBuilder;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto.TabListProtoBuilder;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists tab lists as protobuf files.
 */

public class FeedDiskCache {
    /**
     * Debug logging in this class follows the global feed debug flag.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;


    /**
     * Reads on the calling thread and returns an empty list rather than null when nothing loads.
     */
    public List<TabInfo> loadTabs(int tabType) {
        return loadFromCache(tabType);
    }

    /**
     * Returns at once; the list is not copied, and it is read only when the save task runs on the
     * shared executor.
     */
    public void saveTabs(List<TabInfo> tabInfoList, int tabType) {
        saveTabsAsync(tabInfoList, tabType);
    }

    /**
     * Only types 0, 1 and 2 have a file name; any other type gets null, which readProto and
     * writeProtoFile both log and otherwise skip.
     */
    private String fileNameFor(int tabType) {
        String fileName = null;
        switch (tabType) {
            case 0:
                fileName = "feed_multitem_data.pb";
                break;
            case 1:
                fileName = "feed_unadded_multitem_data.pb";
                break;
            case 2:
                fileName = "feed_offline_multitem_data.pb";
                break;
            default:
                break;
        }
        return fileName;
    }

    private TabListProto readProto(int tabType) {
        TabListProto tabListPb = null;
        String multi_tab_fileName = fileNameFor(tabType);
        if (TextUtils.isEmpty(multi_tab_fileName)) {
            if (DEBUG) {
                Log.d("DiskCache", "fileName is empty!!!");
            }
        } else {
            // The stored bytes are parsed whole; a parse failure is logged in debug builds and
            // leaves the result null.
            byte[] protoArray = FeedStoreProvider.getFeedStore().readBytes(multi_tab_fileName);
            try {
                tabListPb = TabListProto.parseFrom(protoArray);
            } catch (InvalidProtocolBufferException e) {
                if (DEBUG) {
                    Log.d("DiskCache", "Load multitab pb data exception, message = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return tabListPb;
    }

    private void saveTabsAsync(final List<TabInfo> tabInfoList, final int tabType) {
        SaveTabsTask task = new SaveTabsTask(this,tabInfoList,tabType);
        ExecutorHolder.getExecutor().execute(task);
    }

    /**
     * Package-private so SaveTabsTask can call it; a null or tab-less proto is written as zero
     * bytes, so saving an empty list still writes the file instead of skipping it.
     */
    void writeProtoFile(TabListProto tabListproto, int tabType) {
        String fileName = fileNameFor(tabType);
        if (TextUtils.isEmpty(fileName)) {
            if (DEBUG) {
                Log.d("DiskCache", "fileName is empty!!!");
            }
        } else {
            byte[] bytes;
            if (tabListproto == null || tabListproto.getTabCount() == 0) {
                bytes = new byte[0];
            } else {
                bytes = tabListproto.toByteArray();
            }
            FeedStoreProvider.getFeedStore().writeBytes(fileName, bytes);
        }
    }


    /**
     * Prefers the parsed file and turns to presets only when that file yields no tabs; the time
     * taken is logged in debug builds.
     */
    private List<TabInfo> loadFromCache(int tabType) {
        long start = System.currentTimeMillis();
        List<TabInfo> tabInfoList = null;
        TabListProto tabListPb = readProto(tabType);
        if (tabListPb != null && tabListPb.getTabCount() > 0) {
            tabInfoList = protoToTabs(tabListPb);
        } else {
            // A file that exists but holds no tabs is not reseeded, so a list saved as empty loads
            // as empty.
            String fileName = fileNameFor(tabType);
            // No cache file yet: fall back to the preset tabs and persist them
            if (!FeedStoreProvider.getFeedStore().exists(fileName)) {

                if (tabType == 0) {
                    tabListPb = TabSource.getPresetAddedTabs();
                    if (tabListPb != null && tabListPb.getTabCount() > 0) {
                        tabInfoList = protoToTabs(tabListPb);
                        // Written on the calling thread, not through the executor as saveTabs
                        // does.
                        writeProtoFile(tabListPb, 0);
                    }
                } else {
                    // Type 2 and any other type have no preset, so they come back empty here.
                    if (tabType == 1) {
                        tabListPb = TabSource.getPresetUnaddedTabs();
                        if (tabListPb != null && tabListPb.getTabCount() > 0) {
                            tabInfoList = protoToTabs(tabListPb);
                            writeProtoFile(tabListPb, 1);
                        }
                    }
                }
            }

        }
        long end = System.currentTimeMillis();
        if (DEBUG) {
            Log.i("DiskCache", "Load data from cache file, time = " + (end - start) + " ms");
        }
        // The null check covers every path that skipped protoToTabs, such as an existing empty
        // file or a missing preset.
        return tabInfoList == null ? new ArrayList<TabInfo>() : tabInfoList;
    }

    /**
     * Returns null, not an empty list, for a null or tab-less proto; both callers here check the
     * tab count first.
     */
    private List<TabInfo> protoToTabs(TabListProto tabs) {
        List<TabInfo> tabInfoList = null;
        if (tabs != null && tabs.getTabCount() != 0) {
            int size = tabs.getTabCount();
            tabInfoList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.mTitle = tabs.getTab(i).getName();
                tabInfo.mId = tabs.getTab(i).getId();
                tabInfo.mBundleId = tabs.getTab(i).getBundleId();
                tabInfo.mExtraText = tabs.getTab(i).getExtraText();
                tabInfo.mExtraValue = tabs.getTab(i).getExtraValue();
                // Flag strings decode unevenly: isNewTip and extraFlag are true only for exactly
                // "1", while the primary and secondary flags are true for anything but "0", so an
                // empty string gives primary true but extraFlag false.
                tabInfo.mIsNewTip = TextUtils.equals(tabs.getTab(i).getIsNewTip(), "1");
                // Tip times are stored as decimal strings and parsed back with
                // FeedUtil.parseLongSafe.
                tabInfo.mNewTipStartTime = FeedUtil.parseLongSafe(tabs.getTab(i).getNewTipStartTime());
                tabInfo.mNewTipEndTime = FeedUtil.parseLongSafe(tabs.getTab(i).getNewTipEndTime());
                tabInfo.mPrimaryFlag = !TextUtils.equals(tabs.getTab(i).getPrimaryFlag(), "0");
                tabInfo.mSecondaryFlag = !TextUtils.equals(tabs.getTab(i).getSecondaryFlag(), "0");
                tabInfo.mExtraFlag = TextUtils.equals(tabs.getTab(i).getExtraFlag(), "1");
                tabInfoList.add(tabInfo);
            }
        }
        return tabInfoList;
    }


    /**
     * Returns null for a null or empty list, which writeProtoFile then turns into zero bytes; list
     * order becomes tab order in the file.
     */
    public TabListProto buildProto(List<TabInfo> tabInfoList) {
        TabListProto tabListPb = null;
        if (tabInfoList != null && tabInfoList.size() != 0) {

            int size = tabInfoList.size();
            TabListProtoBuilder builder = TabListProto.newBuilder();
            for (int i = 0; i < size; i++) {
                TabItemProtoBuilder tabItemPb = TabItemProto.newBuilder();
                tabItemPb.setId(tabInfoList.get(i).mId);
                tabItemPb.setName(tabInfoList.get(i).mTitle);
                tabItemPb.setBundleId(tabInfoList.get(i).mBundleId);
                tabItemPb.setExtraText(tabInfoList.get(i).mExtraText);
                tabItemPb.setExtraValue(tabInfoList.get(i).mExtraValue);
                // Each boolean is written as "1" or "0", which the decoding in protoToTabs reads
                // back to the same value.
                tabItemPb.setIsNewTip(tabInfoList.get(i).mIsNewTip ? "1" : "0");
                // Longs are turned into decimal strings by concatenation, so 150 becomes "150".
                tabItemPb.setNewTipStartTime("" + tabInfoList.get(i).mNewTipStartTime);
                tabItemPb.setNewTipEndTime("" + tabInfoList.get(i).mNewTipEndTime);
                tabItemPb.setPrimaryFlag(tabInfoList.get(i).mPrimaryFlag ? "1" : "0");
                tabItemPb.setSecondaryFlag(tabInfoList.get(i).mSecondaryFlag ? "1" : "0");
                tabItemPb.setExtraFlag(tabInfoList.get(i).mExtraFlag ? "1" : "0");
                builder.addTab(tabItemPb.build());
            }
            tabListPb = builder.build();
        }
        return tabListPb;
    }
}
