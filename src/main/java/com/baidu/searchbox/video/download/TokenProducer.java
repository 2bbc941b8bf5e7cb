package com.baidu.searchbox.video.download;

import java.util.concurrent.BlockingQueue;

/**
 * Runs the refresh callbacks that TokenConsumer puts into the shared queue, one at a time, which
 * frees their slots for the waiting requests.
 */
public class TokenProducer implements Runnable {
    public final BlockingQueue<DownloadRefreshCallback> queue;

    public TokenProducer(BlockingQueue<DownloadRefreshCallback> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            while (true) {
                queue.take().onRefresh();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
