/*
 * Runnable that passes the stored response text, with the callback's owner and cache key, to
 * FeedTtsContent.parseResponse4, giving true as the third argument.
 */
package com.baidu.searchbox.feed.tts.content;

public class ParseContentResponseTask implements Runnable {

    public final FeedTtsContent.ContentCallback listener;
    public final String text;

    public ParseContentResponseTask(FeedTtsContent.ContentCallback listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        FeedTtsContent.parseResponse4(listener.owner, text,
                true, listener.cacheKey);
    }
}
