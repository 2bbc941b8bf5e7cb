/*
 * Pairs a url or key with a cache status: 0 when a download starts, 2 when its temp file cannot be
 * opened.
 */
package com.baidu.searchbox.feed.hybrid.download;

/**
 * Disk cache status event
 */
public class CacheStatusEvent {
    public String mPath;
    public int mStatus;

    public CacheStatusEvent(String path, int status) {
        super();
        mPath = path;
        mStatus = status;
    }
}
