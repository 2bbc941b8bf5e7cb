package com.baidu.searchbox.home.feed.multitab.data.feed;

import com.baidu.searchbox.feed.tab.data.proto.tablist.TabListProto;
import com.baidu.searchbox.home.feed.multitab.base.TabItemDataSources;
import com.baidu.searchbox.home.feed.multitab.base.VideoTabBaseDataManager;

/**
 * The tab lists of the mini video tab bar (type 1), kept beside the video tab bar's
 * (MultiTabItemDataManager, type 0) in files of their own.
 */
public class MiniVideoTabItemDataManager extends VideoTabBaseDataManager {

    public volatile static MiniVideoTabItemDataManager sInstance;

    private MiniVideoTabItemDataManager(int type) {
        super(type);
    }

    public static MiniVideoTabItemDataManager getInstance() {
        if (sInstance == null) {
            synchronized (MiniVideoTabItemDataManager.class) {
                if (sInstance == null) {
                    sInstance = new MiniVideoTabItemDataManager(1);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected TabListProto getSecondaryFallback() {
        return TabItemDataSources.getDefaultTabList(mType);
    }

    @Override
    protected TabListProto getPrimaryFallback() {
        return TabItemDataSources.getDefaultTabList(mType);
    }

    /** 0 is added, 1 unadded and 2 offline; any other type gives null. */
    @Override
    protected String getTabFileName(int type) {
        switch (type) {
            case 0:
                return "mini_video_multitem_data.pb";
            case 1:
                return "mini_video_unadded_multitem_data.pb";
            case 2:
                return "mini_video_offline_multitem_data.pb";
            default:
                return null;
        }
    }

    @Override
    protected String getMainCacheFileName() {
        return "mini_video_offline_multitem_data.pb";
    }
}
