/*
 * Tracks a download as bytes received against the expected total size, and only the received count
 * has a setter after construction.
 */
package com.baidu.searchbox.story.data;

public class DownloadProgress {
    public long downloaded;
    public long mTotalSize;

    public DownloadProgress(long totalSize, long downloaded) {
        this.mTotalSize = totalSize;
        this.downloaded = downloaded;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }
}
