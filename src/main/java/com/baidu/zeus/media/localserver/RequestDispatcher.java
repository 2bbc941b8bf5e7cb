/*
 * Schedules downloads and prefetches over a fixed pool of PreloadPipeline workers. dispatchRequest
 * hands player requests straight to a worker. Prefetch requests go through enqueueTask into a
 * bounded queue under queueLock. Message 122, handled on the main looper, assigns the queue head
 * to a free worker, and message 120 drops a finished url and triggers the next assignment. Worker
 * lookup and selection run under workerLock.
 */
package com.baidu.zeus.media.localserver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.cyberplayer.core.PlayerConfig;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class RequestDispatcher extends Handler {
    public static String TAG = "filecache-Tunnel";
    public PreloadPipeline[] workers;
    public int workerCount;
    public int maxQueueSize;
    public Queue<PreloadRequest> prefetchQueue = new LinkedList<>();
    public ReentrantLock queueLock = new ReentrantLock();
    public Object workerLock = new Object();
    /** Where the server keeps its files, finished downloads and partial ones (set by LocalServer). */
    public String basePath;
    public String savePath;
    public String tempPath;

    /**
     * Clamps the pool size to 1..5, with 0 or less giving 3 and 8 giving 5. The queue bound is
     * twice the pool size, so 3 workers allow 6 queued prefetches.
     */
    public RequestDispatcher(int size) {
        super(Looper.getMainLooper());
        if (size > 5) {
            workerCount = 5;
        } else if (size <= 0) {
            workerCount = 3;
        } else {
            workerCount = size;
        }
        workers = new PreloadPipeline[workerCount];
        for (int i = 0; i < workerCount; ++i) {
            workers[i] = new PreloadPipeline(this, i);
        }
        maxQueueSize = 2 * workerCount;
    }

    public void setBasePath(String path) {
        basePath = path;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    public void setTempPath(String path) {
        tempPath = path;
    }

    public void stopWorker(String url) {
        synchronized (workerLock) {
            PreloadPipeline worker = findWorker(url);
            if (worker != null) {
                worker.stopDownload();
            }
        }
    }

    public void pauseWorker(String url) {
        synchronized (workerLock) {
            PreloadPipeline worker = findWorker(url);
            if (worker != null) {
                worker.resume();
            }
        }
    }

    public void resumeWorker(String url) {
        synchronized (workerLock) {
            PreloadPipeline worker = findWorker(url);
            if (worker != null) {
                worker.pause();
            }
        }
    }

    public void dispatchRequest(Socket s, String url, LocalServer.ServerListener
            sl, final HashMap<String, String> headers) {
        synchronized (workerLock) {
            PreloadPipeline worker = findWorker(url);
            // Reuses a worker already handling this url. Otherwise pickWorker(false) always
            // returns a worker, because the pool holds at least one, and it may take over a busy
            // one.
            if (worker == null) {
                worker = pickWorker(false);
            }
            if (worker != null) {
                worker.startDownload(s, url, sl, headers);
            }
        }
    }

    /**
     * Refuses a request when its url is already queued or the queue holds more than maxQueueSize
     * entries. Each accepted request posts message 122 so the main looper tries to start it.
     */
    public void enqueueTask(final PreloadRequest request) {
        queueLock.lock();
        try {
            // isQueued locks queueLock again while it is held; ReentrantLock allows this from the
            // same thread.
            if (prefetchQueue.size() > maxQueueSize || isQueued(request.url)) {
            } else {
                prefetchQueue.add(request);
                Message.obtain(this, 122).sendToTarget();
            }
            PlayerConfig.logDebug(TAG, "Thre prefetch queue has " + prefetchQueue.size() + " element, the max queue size " + maxQueueSize);
        } finally {
            queueLock.unlock();
        }
    }

    public void clearQueue() {
        queueLock.lock();
        try {
            prefetchQueue.clear();
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Matches urls exactly with equals, so two spellings of one url count as different entries.
     */
    public boolean isQueued(String url) {
        queueLock.lock();
        try {
            for (PreloadRequest pr : prefetchQueue) {
                if (pr.url.equals(url)) {
                    return true;
                }
            }
            return false;
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Returns the cache path of each pipeline that is preloading or
     * downloading, built from its url.
     */
    public List<String> getActiveCachePaths() {
        List<String> cachePaths = new ArrayList<>();
        for (PreloadPipeline worker : this.workers) {
            if (worker.isPreloading() || worker.isDownloading()) {
                cachePaths.add(CacheConfig.buildCachePath(CacheConfig.CACHE_DIR_NAME, worker.getUrl()));
            }
        }
        return cachePaths;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A task finished: drop it from the queue and try to schedule the next one
            case 120: {
                removeQueued((String) msg.obj);
                Message.obtain(this, 122).sendToTarget();
            }
            break;
            // Try to hand the head of the prefetch queue to an idle worker
            case 122:
                queueLock.lock();
                try {
                    if (!prefetchQueue.isEmpty()) {
                        // Only the head is tried. If no worker is free it stays queued until the
                        // next 122 message, which arrives when a task finishes or a new one is
                        // enqueued.
                        if (tryAssignTask(prefetchQueue.peek())) {
                            prefetchQueue.remove();
                        }
                        PlayerConfig.logDebug(TAG, "PRE-Download size = " + prefetchQueue.size());
                    }
                } finally {
                    queueLock.unlock();
                }
                break;
            default:
                break;
        }
    }

    public void removeQueued(String url) {
        queueLock.lock();
        try {
            PreloadRequest found = null;
            boolean bFind = false;
            for (PreloadRequest pr : prefetchQueue) {
                if ((pr != null) && pr.url.equals(url)) {
                    bFind = true;
                    found = pr;
                    break;
                }
            }
            if (found != null && bFind == true) {
                prefetchQueue.remove(found);
            }
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Returns true when a worker already holds this url, without starting anything. The caller
     * then removes the request from the queue as though it had been assigned.
     */
    public boolean tryAssignTask(PreloadRequest request) {
        boolean assigned = true;
        synchronized (workerLock) {
            PreloadPipeline worker = findWorker(request.url);
            if (worker == null) {
                worker = pickWorker(true);
                if (worker != null) {
                    worker.startPreload(request);
                } else {
                    assigned = false;
                }
            }
            return assigned;
        }
    }

    /**
     * Returns null for a null url. equals is called on the argument, so a worker with a null url
     * never matches and never throws.
     */
    public PreloadPipeline findWorker(String url) {
        PreloadPipeline result = null;
        if (url != null) {
            for (PreloadPipeline worker : workers) {
                if (url.equals(worker.getUrl())) {
                    result = worker;
                    break;
                }
            }
        }
        return result;
    }

    // Prefers an unused worker; otherwise sorts by start time and, for preloads,
    // takes the first worker that is neither preloading nor downloading.
    private PreloadPipeline pickWorker(boolean preloading) {
        for (PreloadPipeline worker : workers) {
            // A worker whose url is empty has never been given work; getUrl must therefore return
            // a non-null string.
            if (worker.getUrl().length() == 0) {
                return worker;
            }
        }
        // Sorts the shared workers array in place, so worker indexes change after each call;
        // workerLock held by every caller keeps the reordering from racing with lookups.
        Arrays.sort(this.workers, new WorkerOrderComparator(this));
        if (preloading) {
            for (int i = 0; i < this.workers.length; i++) {
                if (!this.workers[i].isPreloading() && !this.workers[i].isDownloading()) {
                    return this.workers[i];
                }
            }
            return null;
        }
        // For a player download the first worker in sorted order is taken even if it is busy.
        return this.workers[0];
    }
}
