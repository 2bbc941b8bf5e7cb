/*
 * Streams one local file to an upload URL on a background thread, sending progress to the listener
 * on the main thread and turning the HTTP status into a success or failure callback.
 * doInBackground does the PUT and returns the status, onProgressUpdate forwards percentages, and
 * onPostExecute chooses between onSuccess and onFailed.
 */
package com.baidu.searchbox.liveshow.audio;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts a recorded file to the upload URL handed out by genBosObjectUrl. The listener hears the
 * progress in percent, then onSuccess or onFailed; both carry the local file path.
 */
public class BosUploadTask extends AsyncTask<Void, Integer, Integer> {
    public final String uploadUrl;
    public final String filePath;
    public final String mimeType;
    public final String fileName;
    public final UploadResultListener listener;

    public BosUploadTask(Context context, String uploadUrl, String filePath, String mimeType, String fileName,
                         String format, UploadResultListener listener) {
        this.uploadUrl = uploadUrl;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.listener = listener;
    }

    /** Returns the HTTP status, or -1 when the file or the connection fails. */
    @Override
    protected Integer doInBackground(Void... params) {
        File file = new File(filePath);
        HttpURLConnection connection = null;
        try (InputStream in = new FileInputStream(file)) {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", mimeType);
            // The body length is fixed to the file size, so the connection streams the file rather
            // than buffering it all before sending.
            connection.setFixedLengthStreamingMode(file.length());
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (OutputStream out = connection.getOutputStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    // Percent sent so far; for a 20000-byte file the first 8192-byte chunk gives
                    // 40. Math.max keeps an empty file from dividing by zero.
                    publishProgress((int) (sent * 100 / Math.max(file.length(), 1)));
                }
            }
            // The output stream is closed first, so the whole body has been sent when the status
            // is read.
            return connection.getResponseCode();
        } catch (Exception e) {
            // Any failure, such as a missing file, a bad URL or a network error, becomes -1, which
            // onPostExecute reports through onFailed.
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(fileName, values[0]);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (listener == null) {
            return;
        }
        // Only 2xx statuses count as success; -1 and every other status go to onFailed with that
        // status.
        if (status >= 200 && status < 300) {
            listener.onSuccess(filePath);
        } else {
            listener.onFailed(status, filePath);
        }
    }
}
