/*
 * Runs in the background for prepareCloudHybrid: it stores the key and H5 url on the engine, then
 * sends the cached prefetch html if any exists, or else waits on a running prefetch task.
 */
package com.baidu.searchbox.feed.hybrid;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;

class PrepareTask implements Runnable {

    private final CloudHybridEngine engine;
    private final String key;
    private final String url;

    PrepareTask(CloudHybridEngine engine, String key, String url) {
        this.engine = engine;
        this.key = key;
        this.url = url;
    }

    @Override
    public void run() {
        FeedState.getFeedContext().isPreloadEnabled();
        // These fields are set first because the later engine calls read them rather than this
        // task's own copies.
        engine.mKey = key;
        engine.mH5Url = url;

        String html = LandingPrefetchUtil.getHtmlCache(engine.contextRef.get(), key);
        if (!TextUtils.isEmpty(html)) {
            engine.sendPrefetchHtml(html);
        } else {
            engine.waitPrefetchTask();
        }
    }
}
