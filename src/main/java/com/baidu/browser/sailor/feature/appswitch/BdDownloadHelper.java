package com.baidu.browser.sailor.feature.appswitch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.browser.core.util.BdLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the browser's package to {@link AppSwitchUtils#apkPath} on a thread of its own,
 * resuming a paused download from the bytes already written, and tells its callback how it goes.
 * The download id names the current download: saving a new one drops what was written before.
 */
public final class BdDownloadHelper {
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_DOWNLOAD_SUCCESS = "download_success";

    public enum DownloadState {
        RUNNING,
        PAUSED,
        SUCCESS
    }

    public interface DownloadStateCallback {
        void onDownloadStateChanged(DownloadState state, Bundle data);
    }

    private static BdDownloadHelper sInstance;

    private final SharedPreferences mPrefs;
    /** Counts the downloads started; a running one stops once it is no longer the latest. */
    private volatile int mGeneration;

    private BdDownloadHelper(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(AppSwitchUtils.processName,
                Context.MODE_PRIVATE);
    }

    public static synchronized BdDownloadHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BdDownloadHelper(context);
        }
        return sInstance;
    }

    /** Starts a new download under this id: the part written so far is dropped. */
    public void saveDownloadId(String id) {
        mGeneration++;
        mPrefs.edit().putString(KEY_DOWNLOAD_ID, id).putBoolean(KEY_DOWNLOAD_SUCCESS, false).commit();
        new File(AppSwitchUtils.apkPath).delete();
    }

    /** Whether the whole package was downloaded and is still there. */
    public boolean isDownloadSuccess() {
        return mPrefs.getBoolean(KEY_DOWNLOAD_SUCCESS, false) && new File(AppSwitchUtils.apkPath).exists();
    }

    /** Downloads from the URL, going on from the bytes already written. */
    public void start(final String url, final DownloadStateCallback callback) {
        final int generation = ++mGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, callback, generation);
            }
        }, "appswitch-download").start();
    }

    /** Stops the running download; what was written stays, for a resume. */
    public void pause() {
        mGeneration++;
    }

    private void download(String url, DownloadStateCallback callback, int generation) {
        File file = new File(AppSwitchUtils.apkPath);
        long written = file.exists() ? file.length() : 0;
        Bundle data = new Bundle();
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (written > 0) {
                connection.setRequestProperty("Range", "bytes=" + written + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // The server sends the whole file again.
                written = 0;
            }
            long length = connection.getContentLength() < 0 ? 0 : written + connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file, written > 0);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (generation != mGeneration) {
                        callback.onDownloadStateChanged(DownloadState.PAUSED, data);
                        return;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    data.putLong("download_filelength", length);
                    data.putLong("download_transferredlength", written);
                    callback.onDownloadStateChanged(DownloadState.RUNNING, data);
                }
            } finally {
                out.close();
                in.close();
            }
            mPrefs.edit().putBoolean(KEY_DOWNLOAD_SUCCESS, true).commit();
            callback.onDownloadStateChanged(DownloadState.SUCCESS, data);
        } catch (Exception e) {
            BdLog.e(e.toString());
            // A failed download stops where it is; the next click resumes it.
            callback.onDownloadStateChanged(DownloadState.PAUSED, data);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
