/*
 * Orders play history items newest first by start time; the manager uses it to sort deduplicated
 * history lists.
 */
package com.baidu.searchbox.video.history;

import java.util.Comparator;

/**
 * 按开始播放时间从新到旧排序
 */
public class StartPlayTimeComparator implements Comparator {

    public final VideoPlayHistoryManager manager;

    public StartPlayTimeComparator(VideoPlayHistoryManager videoPlayHistoryManager) {
        this.manager = videoPlayHistoryManager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        VideoPlayHistoryItem h1 = (VideoPlayHistoryItem) o1;
        VideoPlayHistoryItem h2 = (VideoPlayHistoryItem) o2;
        return compareStartTime(h1, h2);
    }     
    
    /**
     * 比较开始播放时间，较新的排在前面
     * @param h1 h1
     * @param h2 h2
     * @return -1, 1 或 0
     */
    public int compareStartTime(VideoPlayHistoryItem h1, VideoPlayHistoryItem h2) {
        // Returns -1 when h1 started later, so h1 sorts ahead: times 200 and 100 give -1. Equal
        // times give 0, and Collections.sort then keeps their earlier order.
        return h1.getStartPlayTime() > h2
                .getStartPlayTime() ? -1 : h1.getStartPlayTime() < h2
                .getStartPlayTime() ? 1 : 0;
    }
}
