/*
 * Downloads one URL into one file with HttpURLConnection. It resumes from the file's current
 * length with a Range header, and restarts from zero when the server sends the whole body. The
 * shared info object carries state, progress, speed and the pause and cancel flags between the
 * caller's thread and the background loop, which checks those flags after each block. onPrepare
 * saves the DOWNLOADING state before the run. onComplete then either saves a pause or hands the
 * task to the manager, and in each case tells the callback.
 */
package com.baidu.dynamic.download.network.download;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.dynamic.download.config.DebugConfig;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads one URL into one file on the background pool, going on from the bytes already there
 * (an HTTP range request) after a pause or a restart. Its record in the download database follows
 * each step, and its callback hears of each on the main thread.
 */
public class DownloadTask extends BackgroundTask<Void, Integer, DownloadManager.State> {
    /**
     * One read block; pause and cancel are noticed at most one block late.
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * Used for both the connect and the read timeout.
     */
    public static final int TIMEOUT_MILLIS = 30000;

    public final DownloadManager manager;
    public final DownloadDatabase store;
    public final DownloadDatabase.DownloadInfo info;
    public DownloadCallback callback;

    /** A task stored by an earlier run: it waits paused until it is started again. */
    public DownloadTask(DownloadManager manager, DownloadDatabase store, DownloadDatabase.DownloadInfo info) {
        this.manager = manager;
        this.store = store;
        this.info = info;
        // DOWNLOADING and NOT_START_YET from storage become PAUSE, so the task waits until
        // setCallback calls execute.
        if (info.state == DownloadManager.State.DOWNLOADING || info.state == DownloadManager.State.NOT_START_YET) {
            info.state = DownloadManager.State.PAUSE;
            info.isPause = true;
        }
        this.callback = new DownloadTaskListener(this);
    }

    /** host: the host whose certificate an https download must show; the URL's own when empty. */
    public DownloadTask(DownloadManager manager, DownloadDatabase store, String url, String host, File dest,
            DownloadCallback callback) {
        this.manager = manager;
        this.store = store;
        this.info = new DownloadDatabase.DownloadInfo();
        info.url = url;
        // An empty host falls back to the host part of the URL.
        info.host = TextUtils.isEmpty(host) ? Uri.parse(url).getHost() : host;
        info.file = dest;
        info.startTime = System.currentTimeMillis();
        // The record is stored as soon as the task is built, before any download starts.
        store.insert(info);
        this.callback = callback != null ? callback : new DownloadTaskListener(this);
    }

    public static DownloadDatabase.DownloadInfo infoOf(DownloadTask task) {
        return task.info;
    }

    public String getDownloadUrl() {
        return info.url;
    }

    /** The task's file path, by which a task is also found. */
    public String getKey() {
        return info.file.getAbsolutePath();
    }

    public File getFile() {
        return info.file;
    }

    public DownloadManager.State getState() {
        return info.state;
    }

    public void setCallback(DownloadCallback callback) {
        // Other states only swap the callback; execute is reached only from PAUSE.
        this.callback = callback != null ? callback : new DownloadTaskListener(this);
        // A paused task that gets a callback goes on downloading.
        if (info.state == DownloadManager.State.PAUSE) {
            info.isPause = false;
            execute();
        }
    }

    /** Stops after the current block; the bytes so far stay for a later start. */
    public void pause() {
        info.isPause = true;
    }

    /** Stops after the current block and reports the cancel. */
    public void cancel() {
        info.isCancel = true;
    }

    /** Stops the task and deletes its file and record. */
    public void clear() {
        info.isCancel = true;
        // The flag stops a running loop at its next block, but the file and record are removed
        // now, not when the run ends.
        info.file.delete();
        store.delete(info.url);
    }

    @Override
    public void onPrepare() {
        info.state = DownloadManager.State.DOWNLOADING;
        // Clearing isPause here keeps a pause left from an earlier run from stopping this run at
        // its first block.
        info.isPause = false;
        store.update(info);
        callback.onDownloadStart(info.url);
    }

    @Override
    public DownloadManager.State doInBackground(Void... params) {
        HttpURLConnection connection = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            // The bytes already on disk are the resume point; for example, a 3000-byte file sends
            // Range bytes=3000-.
            int done = info.file.exists() ? (int) info.file.length() : 0;
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(
                        new PeerHostVerifier(this, Uri.parse(info.url).getHost()));
            }
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the range was ignored and the whole body follows, so writing restarts at
            // 0; a 206 keeps done; any other code fails.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                info.failMsg = "http status " + code;
                return DownloadManager.State.FAILED;
            }
            int length = connection.getContentLength();
            // The content length covers only the remaining part. For example, 3000 bytes on disk
            // and 5000 to come give 8000, while an unknown length leaves -1 until the end.
            info.totalBytes = length < 0 ? -1 : done + length;
            out = new RandomAccessFile(info.file, "rw");
            // This cuts off anything past the resume point, so after a 200 the file is emptied
            // before it is rewritten.
            out.setLength(done);
            out.seek(done);
            in = connection.getInputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            long start = System.currentTimeMillis();
            int read;
            int readNow = 0;
            while ((read = in.read(buffer)) != -1) {
                // The flags are checked after a block is read but before it is written, so that
                // block is dropped and the next run asks again from the file's length.
                if (info.isCancel) {
                    return DownloadManager.State.CANCEL;
                }
                if (info.isPause) {
                    return DownloadManager.State.PAUSE;
                }
                out.write(buffer, 0, read);
                done += read;
                readNow += read;
                // Only bytes from this run count, and elapsed time is at least 1 ms so the
                // division never divides by zero. For example, 16384 bytes in 500 ms gives 32768
                // bytes per second.
                long elapsed = Math.max(1, System.currentTimeMillis() - start);
                info.speed = (int) (readNow * 1000L / elapsed);
                info.currentBytes = done;
                publishProgress(done);
            }
            info.currentBytes = done;
            // When the length was unknown, the bytes actually written become the total.
            if (info.totalBytes < 0) {
                info.totalBytes = done;
            }
            return DownloadManager.State.SUCCESS;
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            // Any exception, a timeout included, becomes FAILED with the exception's text as the
            // message.
            info.failMsg = String.valueOf(e);
            return DownloadManager.State.FAILED;
        } finally {
            // Close errors are swallowed so that the disconnect below still runs.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // nothing more to do
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer current) {
        callback.onDownloadProgress(info.url, current, info.totalBytes, info.speed);
    }

    @Override
    public void onComplete(DownloadManager.State state) {
        info.state = state;
        info.updateTime = System.currentTimeMillis();
        // startTime is set when the task is first built, so totalTime runs from then, not from
        // this run's start.
        info.totalTime = info.updateTime - info.startTime;
        switch (state) {
            case PAUSE:
                // Only a pause saves the record here, keeping currentBytes for the next run. The
                // other outcomes go to manager.onTaskFinished before the callback.
                info.pauseTime = info.updateTime;
                store.update(info);
                callback.onPause(info.url, info.currentBytes, info.totalBytes, info.speed);
                return;
            case SUCCESS:
                manager.onTaskFinished(this);
                callback.onDownloadSuccess(info.url, info.file, info.totalBytes, info.speed, 0);
                return;
            case CANCEL:
                manager.onTaskFinished(this);
                callback.onCancel(info.url);
                return;
            default:
                manager.onTaskFinished(this);
                callback.onDownloadFailed(info.url, info.failMsg);
        }
    }
}
