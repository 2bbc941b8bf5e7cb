/*
 * Runnable that deletes the landing-cache entry stored under the nid followed by "_prefetch",
 * using the given context; PicturePrefetchCache queues it when a cached album fails its checks.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;

import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;

public class ClearPrefetchTask implements Runnable {
    public final PicturePrefetchCache cache;
    public final Context context;
    public final String nid;

    public ClearPrefetchTask(PicturePrefetchCache cache, Context context, String nid) {
        this.cache = cache;
        this.context = context;
        this.nid = nid;
    }

    @Override
    public void run() {
        LandingCacheUtil.removeLanding(this.context, this.nid + "_prefetch");
    }
}
