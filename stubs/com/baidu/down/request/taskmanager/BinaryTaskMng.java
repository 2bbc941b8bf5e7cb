// Stand-in for the download SDK's com.baidu.down task manager (outside code that no registry serves).
package com.baidu.down.request.taskmanager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on a worker thread, one task per file, and tells its observers of each
 * step. A paused task stops and keeps what it wrote.
 */
public class BinaryTaskMng {
    private final List<TaskObserver> mObservers = new CopyOnWriteArrayList<TaskObserver>();
    private final Set<Long> mRunning = ConcurrentHashMap.newKeySet();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private volatile boolean mReleased;

    public void addObserver(TaskObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    boolean isReleased() {
        return mReleased;
    }

    public void startDownload(final FileMsg msg) {
        if (mReleased || msg == null || msg.mUrl == null) {
            return;
        }
        mRunning.add(msg.mId);
        for (TaskObserver o : mObservers) {
            o.onDownloadWait(msg.mUrl, msg.mId);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(msg);
            }
        });
    }

    /**
     * Only the id is used here and the url is ignored. The worker notices the pause at its next
     * chunk, so a task that is still connecting goes on until data arrives.
     */
    public void pauseDownload(String url, long id) {
        mRunning.remove(id);
    }

    public void pauseAllTask() {
        mRunning.clear();
    }

    public void release() {
        mReleased = true;
        mRunning.clear();
        mObservers.clear();
        mExecutor.shutdown();
    }

    private void download(FileMsg msg) {
        long start = System.currentTimeMillis();
        // Files are saved under mSavePath and mFileName exactly as given. The server's
        // Content-Disposition is only passed to observers. mKeepNameAndPath, mCurrentLength and
        // mAutoStart are never read, so every download starts from byte 0.
        File dest = new File(msg.mSavePath, msg.mFileName);
        String destPath = dest.getAbsolutePath();
        long written = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(msg.mUrl).openConnection();
            if (msg.mReferer != null) {
                connection.setRequestProperty("Referer", msg.mReferer);
            }
            long size = connection.getContentLengthLong();
            for (TaskObserver o : mObservers) {
                o.onDownloadStart(msg.mUrl, msg.mId, size, msg.mReferer,
                        connection.getHeaderField("Content-Disposition"),
                        connection.getContentType(), null, false);
            }
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = connection.getInputStream();
            // An existing file is truncated, so a task restarted after a pause writes it again
            // from the start rather than resuming.
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (!mRunning.contains(msg.mId)) {
                        for (TaskObserver o : mObservers) {
                            o.onDownloadPause(msg.mUrl, size, msg.mId,
                                    System.currentTimeMillis() - start, destPath);
                        }
                        return;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    for (TaskObserver o : mObservers) {
                        o.onDownloading(msg.mUrl, msg.mId, written, size,
                                System.currentTimeMillis() - start, destPath);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            long duration = System.currentTimeMillis() - start;
            for (TaskObserver o : mObservers) {
                o.onWriteFinish(msg.mUrl, msg.mId, written, duration);
                o.onDownloadSuccess(msg.mUrl, written, msg.mId, duration, destPath, dest.length());
            }
        } catch (Exception e) {
            for (TaskObserver o : mObservers) {
                o.onDownloadFail(msg.mUrl, written, msg.mId, destPath, String.valueOf(e.getMessage()),
                        (int) (System.currentTimeMillis() - start));
            }
        } finally {
            mRunning.remove(msg.mId);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
