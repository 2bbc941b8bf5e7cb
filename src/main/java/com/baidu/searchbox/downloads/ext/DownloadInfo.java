package com.baidu.searchbox.downloads.ext;

import android.net.Uri;

/**
 * A snapshot of one download as its observers see it.
 */
public class DownloadInfo {
    private final Uri mUri;
    private final DownloadState mState;
    private final long mCurrentBytes;
    private final long mTotalBytes;
    private final long mSpeed;
    private final int mStatus;

    public DownloadInfo(Uri uri, DownloadState state, long currentBytes, long totalBytes, long speed, int status) {
        mUri = uri;
        mState = state;
        mCurrentBytes = currentBytes;
        mTotalBytes = totalBytes;
        mSpeed = speed;
        mStatus = status;
    }

    public Uri getUri() {
        return mUri;
    }

    public DownloadState getDownloadState() {
        return mState;
    }

    public long getCurrentBytes() {
        return mCurrentBytes;
    }

    public long getDownloadedBytes() {
        return mCurrentBytes;
    }

    /**
     * Total size in bytes; -1 while the server has not told it.
     */
    public long getTotalBytes() {
        return mTotalBytes;
    }

    /**
     * Bytes per second over the last progress step.
     */
    public long getSpeed() {
        return mSpeed;
    }

    public long getDownloadSpeed() {
        return mSpeed;
    }

    /**
     * 0 while the download has no error, else the HTTP status or -1 for a network or file error.
     */
    public int getStatus() {
        return mStatus;
    }
}
