/*
 * Maps an integer tab index to the data manager, the video database and several tab name strings.
 * In the two object getters, index 0 selects the main video feed objects and every other index
 * selects the mini-video ones. In the four string getters, index 1 gives "mini_video", index 3
 * gives a getter-specific name, and every other index, including 0, falls back to "video".
 */
package com.baidu.searchbox.home.feed.video.mini;

import com.baidu.searchbox.home.feed.multitab.base.MultiTabItemDataManager;
import com.baidu.searchbox.home.feed.multitab.base.VideoTabBaseDataManager;
import com.baidu.searchbox.home.feed.multitab.data.feed.MiniVideoTabItemDataManager;
import com.baidu.searchbox.home.feed.video.cache.VideoFeedDatabase;

public class FeedTabUtils {

    public static VideoTabBaseDataManager getFeedTab(int currentIndex) {
        // Only exactly 0 selects MultiTabItemDataManager; 1, 3, negative or any other value
        // returns the mini-video manager.
        return currentIndex == 0 ? MultiTabItemDataManager.getInstance() : MiniVideoTabItemDataManager.getInstance();

    }


    public static VideoFeedDatabase getVideoChannel(int currentIndex) {
        // Same test as getFeedTab: 0 gives the shared VideoFeedDatabase, and any nonzero index
        // gives the MiniVideoDatabase instance.
        return currentIndex == 0 ? VideoFeedDatabase.getInstance() : MiniVideoDatabase.getInstance2();

    }

    /**
     * The four name getters differ only in what case 3 returns; for example index 2 reaches the
     * default and returns "video" from each.
     */
    public static String getTabTypeName(int currentIndex) {
        switch (currentIndex) {
            case 1:
                return "mini_video";
            case 3:
                return "feed";
            default:
                break;
        }
        return "video";
    }

    public static String getTabIndexName(int currentIndex) {
        switch (currentIndex) {
            case 1:
                return "mini_video";
            case 3:
                return "index";
            default:
                break;
        }
        return "video";
    }

    public static String getTabFeedName(int currentIndex) {
        switch (currentIndex) {
            case 1:
                return "mini_video";
            case 3:
                return "feed";
            default:
                break;
        }
        return "video";
    }

    public static String getTabFeedflowName(int currentIndex) {
        switch (currentIndex) {
            case 1:
                return "mini_video";
            case 3:
                return "feedflow";
            default:
                break;
        }
        return "video";
    }


}
