/*
 * getInstance creates the shared uploader lazily. upload records each task and queues it on a
 * single-thread executor that is created on demand. runTask checks for cancellation and a missing
 * file, then posts a start message. It calls upload and onUploaded on the worker thread and then
 * posts the outcome. stopAll flags every recorded task, and release also drops the listener and
 * shuts the executor down.
 */
package com.baidu.searchbox.ugc.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one uploader of the publish screen. Tasks run one after another on a background thread; the
 * listener set last hears of each on the main thread.
 */
public class UploadManager {
    /**
     * release does not clear this field, so the same instance can take new uploads after a
     * release.
     */
    public static UploadManager sInstance;

    public VideoUploadListener listener;
    /**
     * Tasks stay in this list after they finish. Only stopAll empties it.
     */
    public final List<UploadTask> tasks = new ArrayList<UploadTask>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public interface VideoUploadListener {
        /** The task could not start: its file is not there. */
        void onError(String task);

        void onProgress(UploadTask task, int stage, int progress);

        void onStart(UploadTask task);

        void onSuccess(UploadTask task);

        void onFailure(UploadTask task);
    }

    public static synchronized UploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadManager();
        }
        return sInstance;
    }

    public void setListener(VideoUploadListener listener) {
        this.listener = listener;
    }

    public synchronized void upload(List<UploadTask> uploadTasks, final int sourceType) {
        if (executor == null) {
            // A single thread runs tasks one at a time in queue order. After release sets the
            // executor to null, a new one is created here.
            executor = Executors.newSingleThreadExecutor();
        }
        for (final UploadTask task : uploadTasks) {
            tasks.add(task);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runTask(task, sourceType);
                }
            });
        }
    }

    void runTask(final UploadTask task, int sourceType) {
        // A task stopped while still queued does no work. Once upload has started, stopping does
        // not interrupt it; only its later notifications are dropped.
        if (task.cancelled) {
            return;
        }
        if (!task.isFileValid()) {
            notifyListener(task, -1);
            return;
        }
        notifyListener(task, 0);
        final int result = task.upload(sourceType);
        // onUploaded runs before the outcome is posted. Owner, for example, caches its callback
        // before the listener hears of success.
        task.onUploaded(result);
        // Only 0 counts as success. Any other code, such as -5, becomes 2 and reaches onFailure.
        notifyListener(task, result == 0 ? 1 : 2);
    }

    /** What: -1 error, 0 start, 1 success, 2 failure. A stopped task tells nothing more. */
    void notifyListener(final UploadTask task, final int what) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the message is delivered, not when it is posted. After
                // release clears it, any pending messages are dropped.
                VideoUploadListener l = listener;
                if (task.cancelled || l == null) {
                    return;
                }
                if (what == -1) {
                    l.onError(task.path);
                } else if (what == 0) {
                    l.onStart(task);
                } else if (what == 1) {
                    l.onSuccess(task);
                } else {
                    l.onFailure(task);
                }
            }
        });
    }

    /** Stops every task: those waiting never run and none reports again. */
    public synchronized void stopAll() {
        for (UploadTask task : tasks) {
            task.cancelled = true;
        }
        // Queued runnables still hold their tasks, so they see the cancelled flag even after the
        // list is cleared.
        tasks.clear();
    }

    public synchronized void release() {
        stopAll();
        listener = null;
        if (executor != null) {
            // shutdown still lets queued runnables run, but stopAll has already flagged their
            // tasks, so they return at once.
            executor.shutdown();
            executor = null;
        }
    }
}
