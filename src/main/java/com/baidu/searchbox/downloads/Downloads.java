package com.baidu.searchbox.downloads;

import android.net.Uri;

/**
 * The contract of the app's download provider ({@link DownloadProvider}, authority
 * {@code com.baidu.searchbox.downloads}). A row's "status" is the HTTP status of its transfer: 2xx
 * when it succeeded, 4xx/5xx when it failed, anything else while it is pending or running.
 */
public final class Downloads {
    public static final String AUTHORITY = "com.baidu.searchbox.downloads";
    /**
     * The app's own downloads; an item is {@code my_downloads/<id>}.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

    public static final int STATUS_SUCCESS = 200;
    /**
     * The connection broke, or the file could not be written, while the download ran.
     */
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    /**
     * Where a download's file may be put.
     */
    public enum DestinationMode {
        AUTO,
        INTERNAL_ONLY,
        EXTERNAL_ONLY,
        CUSTOM
    }

    /**
     * Every download in the table, whoever added it; an item is {@code all_downloads/<id>}.
     */
    public static final class AllDownloads {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");
    }

    private Downloads() {
    }

    public static boolean isStatusSuccess(int status) {
        return status >= 200 && status < 300;
    }

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    public static boolean isStatusCompleted(int status) {
        return isStatusSuccess(status) || isStatusError(status);
    }
}
