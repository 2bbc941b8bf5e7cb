package com.baidu.searchbox.downloads;

import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the downloads it runs by id, posts their notifications through {@link #mNotifier}, and
 * listens, while it runs, for the broadcasts that stop and restart those notifications. It reads
 * the download provider's rows whenever they change (the download client runs the transfers),
 * scans each finished file through {@link #mScanner}, and hands a failure not shown yet to
 * {@link FailureRunnable}. The download provider starts it, and so does each download the client
 * starts.
 */
public class DownloadService extends Service {
    public Notifier mNotifier;
    public boolean mNotificationsStopped;
    private final Map<Long, DownloadInfo> mDownloads = new HashMap<>();
    private final MediaScanner mScanner = new MediaScanner();
    private NotificationActionReceiver mActionReceiver;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver mObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            updateFromProvider();
        }
    };

    /**
     * Told when the media scanner is done with a finished download's file.
     */
    public interface ScanListener {
        void onScanCompleted(String path, Uri uri);
    }

    /**
     * The scanner connection in use, null when no scan runs.
     */
    public static class MediaScanner {
        public MediaScannerConnection scanner;
    }

    public static Map<Long, DownloadInfo> getDownloads(DownloadService service) {
        return service.mDownloads;
    }

    public static void setNotificationsStopped(DownloadService service, boolean stopped) {
        service.mNotificationsStopped = stopped;
    }

    public static MediaScanner getScanner(DownloadService service) {
        return service.mScanner;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifier = new SystemNotifier(this);
        mActionReceiver = new NotificationActionReceiver(this);
        IntentFilter filter = new IntentFilter("com.baidu.searchbox.download.STOP_NOTIFICATION");
        filter.addAction("com.baidu.searchbox.download.STATRT_NOTIFICATION");
        // The broadcasts come from this app alone (MainActivity sends the restart to its package).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mActionReceiver, filter);
        }
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, mObserver);
        updateFromProvider();
    }

    /**
     * Reads every download into {@link #mDownloads} (pending, running and paused ones as the
     * download manager's 190, 192 and 193, ended ones with their HTTP status), updates their
     * notifications unless they were stopped, and cancels those of removed downloads.
     */
    private void updateFromProvider() {
        Set<Long> removed = new HashSet<>(mDownloads.keySet());
        List<DownloadInfo> shown = new ArrayList<>();
        try (Cursor c = getContentResolver().query(Downloads.AllDownloads.CONTENT_URI, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.mId = c.getLong(c.getColumnIndexOrThrow("_id"));
                int state = c.getInt(c.getColumnIndexOrThrow("state"));
                info.mStatus = state < DownloadState.DOWNLOADED.ordinal() ? new int[]{190, 192, 193}[state]
                        : c.getInt(c.getColumnIndexOrThrow("status"));
                info.mVisibility = c.getInt(c.getColumnIndexOrThrow("visibility"));
                info.currentBytes = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
                info.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
                info.lastModified = System.currentTimeMillis();
                info.mTitle = c.getString(c.getColumnIndexOrThrow("title"));
                String path = c.getString(c.getColumnIndexOrThrow("_data"));
                info.mHint = path == null ? null : new File(path).getName();
                removed.remove(info.mId);
                DownloadInfo held;
                synchronized (mDownloads) {
                    held = mDownloads.put(info.mId, info);
                }
                // A failure whose notification was not shown yet (visibility still 1) goes
                // through the failure path once; the others are notified here.
                if (Downloads.isStatusError(info.mStatus) && info.mVisibility == 1) {
                    if (held == null || !Downloads.isStatusError(held.mStatus)) {
                        mHandler.post(new FailureRunnable(new DownloadTask(this), info, (int) info.mId,
                                new IOException("status " + info.mStatus)));
                    }
                } else {
                    shown.add(info);
                }
                if (state == DownloadState.DOWNLOADED.ordinal() && c.getInt(c.getColumnIndexOrThrow("scanned")) == 0
                        && mScanner.scanner == null) {
                    scan(info.mId, path, c.getString(c.getColumnIndexOrThrow("mimetype")));
                }
            }
        }
        for (Long id : removed) {
            synchronized (mDownloads) {
                mDownloads.remove(id);
            }
            mNotifier.cancel(id);
        }
        if (!mNotificationsStopped) {
            new DownloadNotifier(this, mNotifier).updateNotifications(shown);
        }
    }

    /**
     * Hands a finished file to the media scanner; {@link ScanCompletionHandler} marks its row
     * scanned (with the media Uri) and frees the scanner for the next file.
     */
    private void scan(long id, final String path, final String mimeType) {
        final ScanCompletionHandler handler = new ScanCompletionHandler(this, true, false,
                ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, id), false, getContentResolver(), id, path);
        final MediaScannerConnection connection = new MediaScannerConnection(this,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        mScanner.scanner.scanFile(path, mimeType);
                    }

                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                        MediaScannerConnection done = mScanner.scanner;
                        handler.onScanCompleted(scannedPath, uri);
                        done.disconnect();
                    }
                });
        mScanner.scanner = connection;
        connection.connect();
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(mObserver);
        unregisterReceiver(mActionReceiver);
        MediaScannerConnection connection = mScanner.scanner;
        if (connection != null) {
            connection.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
