/*
 * Lets a VideoCard's attachVideoHolder call be posted to a view's queue and run later.
 */
package com.baidu.searchbox.echoshow.card;

public class AttachVideoHolderRunnable implements Runnable {
    public final VideoCard card;

    public AttachVideoHolderRunnable(VideoCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.attachVideoHolder();
    }
}
