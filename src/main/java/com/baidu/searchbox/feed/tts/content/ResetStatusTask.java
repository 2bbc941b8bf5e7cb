/*
 * Replaces the owner's content body with a fresh TtsContentData whose status is 0. It holds the
 * owner's monitor so that code which also locks on the owner sees both steps together.
 */
package com.baidu.searchbox.feed.tts.content;

public class ResetStatusTask implements Runnable {

    public final FeedTtsContent.ContentCallback listener;

    public ResetStatusTask(FeedTtsContent.ContentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        synchronized (listener.owner) {
            FeedTtsContent.setContentBody(listener.owner, new FeedTtsContent.TtsContentData());
            FeedTtsContent.getContentBody(listener.owner).status = 0;
        }
    }
}
