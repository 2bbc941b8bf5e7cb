package com.baidu.searchbox.downloads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the downloads it runs by id, posts their notifications through {@link #mNotifier}, and
 * listens, while it runs, for the broadcasts that stop and restart those notifications.
 */
public class DownloadService extends Service {
    public Notifier mNotifier;
    public boolean mNotificationsStopped;
    private final Map<Long, DownloadInfo> mDownloads = new HashMap<>();
    private final MediaScanner mScanner = new MediaScanner();
    private NotificationActionReceiver mActionReceiver;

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
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mActionReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
