package com.baidu.searchbox.downloads;

import android.app.Notification;

/**
 * Where {@link DownloadService} posts and cancels the notification of a download, keyed by the
 * download's id.
 */
public interface Notifier {
    void notifyDownload(long id, Notification notification);

    void cancel(long id);
}
