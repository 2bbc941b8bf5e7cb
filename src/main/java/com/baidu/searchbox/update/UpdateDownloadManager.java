package com.baidu.searchbox.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.DownloadInstallReceiver;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * Downloads a new version of the app through the app's download manager, keeps what is being
 * downloaded (url, md5, download Uri) so the download receiver can match and install the file,
 * and keeps the time until which the user postponed the update.
 */
public final class UpdateDownloadManager {
    private static final String PREFS = "update_download";
    private static final String KEY_URL = "url";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URI = "uri";
    private static final String KEY_USER_DELAY = "user_delay";
    /** A postponed update is asked about again after one day. */
    private static final long POSTPONE_MILLIS = 24L * 60 * 60 * 1000;

    private static UpdateDownloadManager sInstance;

    private final Context mContext;
    private DownloadInfo mCurrent;
    private DownloadInfoObserver mListener;
    private String[] mOnExit;

    /** One update download: the file url, the md5 the file must have and the download's Uri. */
    public static class DownloadInfo {
        private final String mUrl;
        private final String mMd5;
        private final Uri mUri;

        DownloadInfo(String url, String md5, Uri uri) {
            mUrl = url;
            mMd5 = md5;
            mUri = uri;
        }

        public String getMd5() {
            return mMd5;
        }

        public Uri getUri() {
            return mUri;
        }
    }

    private UpdateDownloadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UpdateDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateDownloadManager(context);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private DownloadClient client() {
        return DownloadClient.getInstance(mContext, mContext.getPackageName());
    }

    /** Starts the download of {@code url}; {@code listener} is told of its progress. */
    public synchronized void startDownload(String url, DownloadInfoObserver listener, UpdateInfo info, String md5) {
        Uri uri = client().startDownload(url, null, null,
                DownloadInstallReceiver.class.getName(), true, true, false, false, null);
        if (uri == null) {
            return;
        }
        if (mCurrent != null && mListener != null) {
            client().unregisterObserver(mContext, mCurrent.mUri, mListener);
        }
        mListener = null;
        mCurrent = new DownloadInfo(url, md5, uri);
        prefs().edit().putString(KEY_URL, url).putString(KEY_MD5, md5).putString(KEY_URI, uri.toString()).apply();
        if (listener != null) {
            mListener = listener;
            client().registerObserver(mContext, uri, listener);
        }
    }

    /**
     * The patcher that rebuilds a package from a patch is not part of this app, so the full
     * package at {@code url} is downloaded; its md5 is the same.
     */
    public void startPatchDownload(String url, String patchUrl, String md5, UpdateInfo info) {
        startDownload(url, null, info, md5);
    }

    /** Keeps the download to start when the app exits (see {@link #release()}). */
    public synchronized void downloadOnExit(String url, String patchUrl, String md5) {
        mOnExit = new String[]{url, patchUrl, md5};
    }

    public synchronized void cancelDownload(DownloadInfoObserver listener) {
        if (mCurrent != null) {
            if (listener != null && listener != mListener) {
                client().unregisterObserver(mContext, mCurrent.mUri, listener);
            }
            client().cancelDownload(mCurrent.mUri);
        }
        clearDownloadInfo();
    }

    public synchronized void pause() {
        if (mCurrent != null) {
            client().pauseDownload(mCurrent.mUri);
        }
    }

    public synchronized void resume() {
        if (mCurrent != null) {
            client().resumeDownload(mCurrent.mUri);
        }
    }

    /** The user closed the update dialog: it is not shown again before a day has passed. */
    public void postponeUpdate() {
        prefs().edit().putLong(KEY_USER_DELAY, System.currentTimeMillis() + POSTPONE_MILLIS).apply();
    }

    public long getUserDelayTime() {
        return prefs().getLong(KEY_USER_DELAY, 0L);
    }

    public synchronized DownloadInfo getCurrentDownloadInfo() {
        return mCurrent;
    }

    /** The download kept from an earlier run of the app, or null. */
    public DownloadInfo getStoredDownloadInfo() {
        SharedPreferences sp = prefs();
        String uri = sp.getString(KEY_URI, null);
        if (uri == null) {
            return null;
        }
        return new DownloadInfo(sp.getString(KEY_URL, null), sp.getString(KEY_MD5, null), Uri.parse(uri));
    }

    public boolean isMatchedDownload(Uri data, DownloadInfo info) {
        return data != null && info != null && data.equals(info.mUri);
    }

    /** Installs the finished file when its md5 is the expected one; a mismatching file is deleted. */
    public void installDownloadedFile(long id, File file, DownloadInfo info) {
        if (info != null && !TextUtils.isEmpty(info.mMd5)
                && !info.mMd5.equalsIgnoreCase(Utility.toMd5(file, false))) {
            file.delete();
            clearDownloadInfo();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        onInstallStart();
    }

    /** The package is handed to the installer: the download is done with. */
    public void onInstallStart() {
        clearDownloadInfo();
    }

    public synchronized void clearDownloadInfo() {
        if (mCurrent != null && mListener != null) {
            client().unregisterObserver(mContext, mCurrent.mUri, mListener);
        }
        mListener = null;
        mCurrent = null;
        prefs().edit().remove(KEY_URL).remove(KEY_MD5).remove(KEY_URI).apply();
    }

    /** The main screen is gone: a download kept for exit starts now, and listeners are dropped. */
    public synchronized void release() {
        if (mCurrent != null && mListener != null) {
            client().unregisterObserver(mContext, mCurrent.mUri, mListener);
        }
        mListener = null;
        if (mOnExit != null) {
            String[] onExit = mOnExit;
            mOnExit = null;
            startDownload(onExit[0], null, null, onExit[2]);
        }
    }
}
