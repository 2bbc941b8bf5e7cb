/*
 * Receives the outcome of an ad page byte request and stores a successful body in the landing
 * cache; failures and text results are only logged, and only when debug logging is on. The first
 * vararg of onSuccess carries the cache key.
 */
package com.baidu.searchbox.feed.prefetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.Closeables;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;

import java.io.ByteArrayInputStream;

final class AdPrefetchCallback implements LandingPrefetchWorker.ResponseCallback2 {
    /**
     * Request address, used only in the error log line.
     */
    private final String url;

    AdPrefetchCallback(final String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(int code, byte[] body, String... re) {
        ByteArrayInputStream bais = null;
        try {
            // With no key or an empty first vararg nothing is stored. For key "abc" the entry is
            // named "abc_adprefetch".
            if (re != null && re.length > 0) {
                if (TextUtils.isEmpty(re[0])) {
                    return;
                }
                bais = new ByteArrayInputStream(body);
                if (LandingPrefetchWorker.DEBUG) {
                    Log.d("LandingPrefetchWorker", "ad prefetch save success:" + re[0] + "_adprefetch");
                }
                LandingCacheUtil.addStream(FeedState.getAppContext(), re[0] + "_adprefetch", bais);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the wrapping stream whether the save succeeded or threw.
            Closeables.closeSafely(bais);
        }
    }

    @Override
    public void onError(int code) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "request-code:" + code + "; request-url:" + url);
        }
    }

    @Override
    public void onException(Exception e) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "request-exception:" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onResult(int code, String result) {
        if (LandingPrefetchWorker.DEBUG) {
            Log.d("LandingPrefetchWorker", "response-result:" + result);
        }
    }
}
