/*
 * Network callback for TTS content. The body is read as a string, or "" when there is no response.
 * A success schedules CacheTtsTask on TaskExecutor to store it under the cache key.
 */
package com.baidu.searchbox.feed.tts.content;

import android.content.Context;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

/**
 * tts content call back
 */
public final class TtsDataCallback extends ResponseCallback<String> {

    public final String cacheKey;
    public final Context context;

    public TtsDataCallback(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    @Override
    public String parseResponse(Response response, int i) throws Exception {
        return response != null ? response.body().string() : "";
    }

    @Override
    public void onSuccess(String s, int i) {
        // Caching runs off the callback thread.
        TaskExecutor.execute(new CacheTtsTask(this, s), "cacheTts");
    }

    @Override
    public void onFail(Exception e) {

    }
}
