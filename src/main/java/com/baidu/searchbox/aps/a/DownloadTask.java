/*
 * Downloads one url into its file, resuming after the bytes already on disk, with the shared
 * DownloadInfo as the only record of its state. onPreExecute marks the task as running and tells
 * the listener. doInBackground sends a range request, streams the body into the file, checks the
 * MD5 and ends through finish, which sets the final state and writes the row back. cancel and
 * pause only set flags that the read loop checks between chunks. onPostExecute turns the final
 * state into one listener call.
 */
package com.baidu.searchbox.aps.a;

import com.baidu.searchbox.aps.base.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into its file, resuming from the bytes already there, and keeps its row in
 * the {@link DownloadDatabase} up to date. The info's host holds the file's MD5: when it is set,
 * a finished file whose MD5 differs fails.
 */
public class DownloadTask extends BackgroundTask<Void, DownloadDatabase.DownloadInfo, DownloadManager.DownloadState> {
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Minimum gap in milliseconds between two progress reports, so the listener gets about two per
     * second at most.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private final DownloadManager manager;
    private final DownloadDatabase database;
    private final DownloadDatabase.DownloadInfo info;
    /**
     * Volatile so that whichever thread runs the callbacks sees the value setListener stored; each
     * callback reads it once into a local, so the null check and the call see the same listener.
     */
    private volatile DownloadListener listener;

    /** A task read back from the database. */
    public DownloadTask(DownloadManager manager, DownloadDatabase database, DownloadDatabase.DownloadInfo info) {
        this.manager = manager;
        this.database = database;
        this.info = info;
    }

    /** A new task; its row is added to the database. */
    public DownloadTask(DownloadManager manager, DownloadDatabase database, String url, String md5, File file,
            DownloadListener listener) {
        this.manager = manager;
        this.database = database;
        this.listener = listener;
        this.info = new DownloadDatabase.DownloadInfo();
        info.url = url;
        info.host = md5;
        info.file = file;
        database.execute(info);
    }

    public String getUrl() {
        return info.url;
    }

    public String getHost() {
        return info.host;
    }

    public File getFile() {
        return info.file;
    }

    public DownloadManager.DownloadState getState() {
        return info.state;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        // Clears the flags left by an earlier paused or cancelled run; without this a restarted
        // task would stop at its first chunk.
        info.cancelled = false;
        info.paused = false;
        info.state = DownloadManager.DownloadState.DOWNLOADING;
        // startTime opens the span that finish adds to totalTime, so totalTime adds up the time of
        // every run.
        info.startTime = System.currentTimeMillis();
        DownloadListener l = listener;
        if (l != null) {
            l.onDownloadStart(info.url);
        }
    }

    @Override
    public DownloadManager.DownloadState doInBackground(Void... parameters) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Bytes kept from an earlier run; with 1000 of them the request asks for
            // "bytes=1000-".
            long existing = info.file.isFile() ? info.file.length() : 0;
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            // Only a 206 reply to a range request continues the file. A 200 means the whole body
            // is coming, so the file is rewritten from the start and the count starts at 0.
            boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                return fail("http " + code);
            }
            long length = connection.getContentLength();
            info.currentBytes = append ? (int) existing : 0;
            // The total is the kept bytes plus this body's length: 1000 kept and a Content-Length
            // of 4000 give 5000. An unknown length (-1) keeps the total at -1 until the stream
            // ends.
            info.totalBytes = length < 0 ? -1 : (int) (info.currentBytes + length);
            in = connection.getInputStream();
            out = new FileOutputStream(info.file, append);
            byte[] buffer = new byte[BUFFER_SIZE];
            long begin = System.currentTimeMillis();
            // Starting at 0 makes the first chunk report at once, since now minus 0 passes the
            // interval.
            long lastReport = 0;
            int startBytes = info.currentBytes;
            int count;
            while ((count = in.read(buffer)) != -1) {
                // The flags are checked after a read returns, so the chunk just read is dropped. A
                // pause leaves the file for the next run to resume from, and a cancel also leaves
                // it on disk.
                if (info.cancelled) {
                    return finish(DownloadManager.DownloadState.CANCEL);
                }
                if (info.paused) {
                    info.pauseTime = System.currentTimeMillis();
                    return finish(DownloadManager.DownloadState.PAUSE);
                }
                out.write(buffer, 0, count);
                info.currentBytes += count;
                long now = System.currentTimeMillis();
                // Kept at 1 ms or more so the speed never divides by zero. Only this run's bytes
                // count: 65536 bytes in 500 ms give 131072 bytes per second.
                long elapsed = Math.max(1, now - begin);
                info.speed = (int) ((info.currentBytes - startBytes) * 1000L / elapsed);
                // A percentage as a float: 2500 of 5000 bytes gives 50. It stays 0 while the total
                // is unknown.
                info.progress = info.totalBytes > 0 ? info.currentBytes * 100f / info.totalBytes : 0;
                info.updateTime = now;
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    publishProgress(info);
                }
            }
            // Closed and nulled before the MD5 check, so the digest reads the complete file and
            // the finally block does not close it a second time.
            out.close();
            out = null;
            if (info.totalBytes < 0) {
                info.totalBytes = info.currentBytes;
            }
            info.progress = 100;
            // toMd5 returns lowercase hex, so the compare ignores case; a null digest fails the
            // compare and the download with it.
            if (info.host != null && info.host.length() > 0
                    && !info.host.equalsIgnoreCase(CommonUtils.toMd5(info.file, false))) {
                return fail("md5 mismatch");
            }
            return finish(DownloadManager.DownloadState.SUCCESS);
        } catch (IOException e) {
            // Any I/O error, including a failed connect, ends as FAILED with the error's message,
            // which may be null.
            return fail(e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // closed
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // closed
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private DownloadManager.DownloadState fail(String message) {
        info.failMsg = message;
        return finish(DownloadManager.DownloadState.FAILED);
    }

    /**
     * Each return of doInBackground passes through here, so the row gets the final state and the
     * added time.
     */
    private DownloadManager.DownloadState finish(DownloadManager.DownloadState state) {
        info.state = state;
        info.totalTime += System.currentTimeMillis() - info.startTime;
        database.update(info);
        return state;
    }

    @Override
    public void onProgressUpdate(DownloadDatabase.DownloadInfo progress) {
        DownloadListener l = listener;
        if (l != null) {
            l.onProgress(progress.url, progress.currentBytes, progress.totalBytes, progress.speed);
        }
    }

    @Override
    public void onPostExecute(DownloadManager.DownloadState state) {
        DownloadListener l = listener;
        if (l == null) {
            return;
        }
        // DOWNLOADING and any other state fall to the default branch and tell the listener
        // nothing.
        switch (state) {
            case SUCCESS:
                l.onDownloadSuccess(info.url, info.file, info.totalBytes, info.currentBytes, (int) info.progress);
                break;
            case FAILED:
                l.onDownloadFailed(info.url, info.failMsg);
                break;
            case PAUSE:
                l.onPause(info.url, info.currentBytes, info.totalBytes, info.speed);
                break;
            case CANCEL:
                l.onCancel(info.url);
                break;
            default:
                break;
        }
    }

    /** Stops the download; a task that is not running is marked cancelled at once. */
    public void cancel() {
        info.cancelled = true;
        // A running task is left to stop in its read loop, which then calls finish. Any other
        // state is finished and reported here, on the caller's thread.
        if (info.state != DownloadManager.DownloadState.DOWNLOADING) {
            finish(DownloadManager.DownloadState.CANCEL);
            onPostExecute(DownloadManager.DownloadState.CANCEL);
        }
    }

    /** Pauses a running download; it ends with the bytes it has, which a later run resumes from. */
    public void pause() {
        // Only a running task can pause; onPreExecute clears the flag for the next run.
        if (info.state == DownloadManager.DownloadState.DOWNLOADING) {
            info.paused = true;
        }
    }

    /** Stops the download and removes its file and its row. */
    public void delete() {
        info.cancelled = true;
        if (info.file != null) {
            info.file.delete();
        }
        manager.removeTask(this);
    }
}
