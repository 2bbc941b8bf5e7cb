package com.baidu.searchbox.video.videoplayer.utils;

/**
 * Holds the search id of the video item last shown in the video feed.
 */
public final class SearchIdUtils {
    private static volatile String sVideoSearchId;

    private SearchIdUtils() {
    }

    public static void setVideoSearchId(String searchId) {
        sVideoSearchId = searchId;
    }

    public static String getVideoSearchId() {
        return sVideoSearchId;
    }
}
