package com.baidu.searchbox.downloads.ext;

/**
 * Observer of one download, registered with {@link DownloadClient#registerObserver}. On each
 * change of the download the client calls every one of these methods; an observer overrides the
 * one it needs.
 */
public interface DownloadInfoObserver {
    default void onProgressChanged(DownloadInfo downloadInfo) {
    }

    default void onStateChanged(DownloadInfo downloadInfo) {
    }

    default void onDownloadStateChanged(DownloadInfo downloadInfo) {
    }

    default void onDownloadChanged(DownloadInfo downloadInfo) {
    }
}
