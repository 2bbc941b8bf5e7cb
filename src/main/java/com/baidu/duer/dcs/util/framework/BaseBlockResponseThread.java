package com.baidu.duer.dcs.util.framework;

import com.baidu.duer.dcs.util.message.DcsResponseBody;

import java.util.concurrent.BlockingQueue;

/**
 * Takes response bodies from a queue one by one and hands each to the handler. After a body for
 * which shouldBlock is true the queue waits until unblock is called (e.g. a Speak directive holds
 * back what follows until its speech has ended).
 */
public abstract class BaseBlockResponseThread extends Thread {
    private final BlockingQueue<DcsResponseBody> responseQueue;
    private final DcsResponseDispatcher.IDcsResponseHandler responseHandler;
    private final Object blockLock = new Object();
    private boolean blocked;

    public BaseBlockResponseThread(BlockingQueue<DcsResponseBody> responseQueue,
                                   DcsResponseDispatcher.IDcsResponseHandler responseHandler,
                                   String threadName) {
        super(threadName);
        this.responseQueue = responseQueue;
        this.responseHandler = responseHandler;
    }

    public abstract boolean shouldBlock(DcsResponseBody responseBody);

    public void unblock() {
        synchronized (blockLock) {
            blocked = false;
            blockLock.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                DcsResponseBody responseBody = responseQueue.take();
                synchronized (blockLock) {
                    blocked = shouldBlock(responseBody);
                }
                if (responseHandler != null) {
                    responseHandler.onResponse(responseBody);
                }
                synchronized (blockLock) {
                    while (blocked) {
                        blockLock.wait();
                    }
                }
            }
        } catch (InterruptedException e) {
            // interrupted: the dispatch ends
        }
    }
}
