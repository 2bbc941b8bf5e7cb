package com.baidu.searchbox.home.feed.multitab.base;

import android.util.Log;

import com.baidu.searchbox.feed.FeedStoreProvider;
import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;

/**
 * Singleton data manager for the video multi-tab items.
 */
public class MultiTabItemDataManager extends VideoTabBaseDataManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public volatile static MultiTabItemDataManager sInstance;

    static {
        // Runs once at class initialization, before any instance exists, so the upgrade happens
        // before this manager reads tab files.
        checkUpgrade();
    }

    /**
     * Cons MultiTabItemDataManager
     */
    private MultiTabItemDataManager(int type) {
        super(type);
    }

    /**
     * Returns the singleton instance of a MultiTabItemDataManager
     *
     * @return The MultiTabItemDataManager instance.
     */
    public static MultiTabItemDataManager getInstance() {
        if (sInstance == null) {
            synchronized (MultiTabItemDataManager.class) {
                if (sInstance == null) {
                    // The singleton is always type 0, the video tab.
                    sInstance = new MultiTabItemDataManager(0);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the secondary fallback tab list.
     *
     * @return The secondary fallback tab list.
     */
    @Override
    protected TabListProto getSecondaryFallback() {
        return TabItemDataSources.getDefaultTabList(mType);
    }

    /**
     * Returns the primary fallback tab list.
     *
     * @return The primary fallback tab list.
     */
    @Override
    protected TabListProto getPrimaryFallback() {
        return TabItemDataSources.getBaseTabList();
    }

    @Override
    protected String getTabFileName(int type) {
        String file = null;
        // 0 is added, 1 unadded and 2 offline. Any other type gives null.
        switch (type) {
            case 0:
                file = "video_multitem_data.pb";
                break;
            case 1:
                file = "video_unadded_multitem_data.pb";
                break;
            case 2:
                file = "video_offline_multitem_data.pb";
                break;
        }
        return file;
    }

    @Override
    protected String getMainCacheFileName() {
        return "video_offline_multitem_data.pb";
    }

    /**
     * check upgrade, to see if we need to do some upgrade
     */
    protected static void checkUpgrade() {
        final int VIDEO_TAB_PROTO_DATA_VERSION = 1;
        // 0 means the stored data was never upgraded.
        long oldVersion = VideoPrefs.getInt("video_mtpd_v", 0); //0 means that is was never upgraded before
        if (VIDEO_TAB_PROTO_DATA_VERSION > oldVersion) {
            boolean succeed = upgradeData(oldVersion, VIDEO_TAB_PROTO_DATA_VERSION);
            // The marker is written even when the upgrade fails, so each data version is attempted
            // at most once.
            VideoPrefs.putInt("video_mtpd_v", VIDEO_TAB_PROTO_DATA_VERSION);
            if (DEBUG) {
                Log.d("VideoTabItemDataManager", "MultiTabItemDataManager#onUpgrade, succeed = " + succeed);
            }
        }
    }

    /**
     * do upgrade, for different old version we probably need to do different upgrades.
     * @param oldVersion the old version
     * @param newVersion the new version
     * @return true if succeed, false otherwise
     */
    protected static boolean upgradeData(long oldVersion, long newVersion) {
        // Deletes the stored added-tab file whatever versions are passed.
        return FeedStoreProvider.getFeedStore().deleteFile("video_multitem_data.pb");
    }
}
