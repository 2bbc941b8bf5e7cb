/*
 * Background job that gives a TTS response text to LandingCacheUtil.addFile, filed under the
 * callback's cache key with the callback's context.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;

public class CacheTtsTask implements Runnable {

    public final TtsDataCallback callback;
    public final String text;

    public CacheTtsTask(TtsDataCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void run() {
        LandingCacheUtil.addFile(callback.context, callback.cacheKey, text);
    }
}
