/*
 * Decides how many further videos may play in a row. The count comes from a static limit that
 * callers set or reset, or from the network type while the limit is unset.
 */
package com.baidu.searchbox.video.videoplayer.utils;

/**
 * 连续播放数量的限制
 */
public final class BdNetLimitUtils {

    /*
        -1 表示未设置，按网络类型决定

        2 表示一共可以播放2次
     */
    public static int limit = -1;

    public static void setLimit(int limitNumber) {
        limit = limitNumber;
    }

    public static int getLimit() {
        return limit;
    }

    /**
     *
     * @param totalCounter  剧数的总的数量
     * @return  可连续播放的视频的数量
     */
    public static int computeAllowedCount(int totalCounter) {
        // With no limit set, only Wi-Fi with more than one item allows one more video; mobile data
        // and no network allow none.
        if (limit < 0) {
            // 只能 Wifi 下使用
            if (BdNetUtils.isWifi()) {
                if (totalCounter <= 1) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (BdNetUtils.isMobileNetwork()) {
                return 0;
            } else {
                return 0;
            }
        } else {
            // Allows at most one fewer than the total, capped by limit: with limit 2, a total of 2
            // gives 1 and a total of 5 gives 2.
            if (totalCounter <= limit) {
                return totalCounter - 1;
            } else {
                return limit;
            }
        }
    }

    public static void resetLimit(){
        limit = -1;
    }
}
