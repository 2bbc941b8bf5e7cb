/*
 * Continues the engine's flow when a waited-on prefetch task finishes. It rereads the html cache
 * for the engine's current key and passes non-empty html to sendPrefetchHtml; otherwise it falls
 * back to the H5 url.
 */
package com.baidu.searchbox.feed.hybrid;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.prefetch.PrefetchTask;

class PrefetchWaitListener implements PrefetchTask.FinishCallback {

    private final CloudHybridEngine engine;

    public PrefetchWaitListener(CloudHybridEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onFinish() {
        if (CloudHybridEngine.DEBUG) Log.d(CloudHybridEngine.TAG, "wait load prefetch html");
        // mKey is read at finish time, so the key used is whatever the latest PrepareTask set.
        String html = LandingPrefetchUtil.getHtmlCache(engine.contextRef.get(), engine.mKey);
        if (!TextUtils.isEmpty(html)) {
            if (CloudHybridEngine.DEBUG) Log.d(CloudHybridEngine.TAG, "get prefetch html");
            engine.sendPrefetchHtml(html);
        } else {
            if (CloudHybridEngine.DEBUG) Log.d(CloudHybridEngine.TAG, "load template html(wait prefetch empty)");
            engine.sendH5Fallback();
        }
    }
}
