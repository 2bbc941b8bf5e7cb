/*
 * Turns a collection of download records into system notifications: updateNotifications first
 * posts ongoing progress notifications for downloads whose status lies in [100, 200) and whose
 * visibility is not 2, then posts finished notifications for those with status at least 200 and
 * visibility 1. Progress entries are rebuilt in mNotificationEntries on every call, keyed by
 * download id, and each notification is posted through the Notifier under the download id cast to
 * int. Each tap or dismiss sends a broadcast to DownloadReceiver with the download's content URI
 * as data. After a finished notice is posted, markAsHidden writes visibility 0 to the stored row
 * if that row is still completed with visibility 1.
 */
package com.baidu.searchbox.downloads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.notification.NotificationChannels;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Collection;
import java.util.HashMap;

public class DownloadNotifier {
    /**
     * Static interceptor checked at the start of each method; when it is set and returns a
     * non-null result, the method returns early, using that result in place of its own work.
     */
    public static Interceptable $ic;
    public Context mContext;
    /**
     * Map from download id to the progress data to display; showProgressNotifications clears and
     * refills it, so it holds only the in-progress downloads of the latest call.
     */
    public HashMap<Long, NotificationInfo> mNotificationEntries;
    public Notifier mNotifier;

    /**
     * Holder for one progress notification; a non-null statusText replaces the progress bar with a
     * text and the warning icon.
     */
    static class NotificationInfo {
        public static Interceptable $ic;
        public int mId;
        public String mTitle;
        public long currentBytes = 0;
        public long totalBytes = 0;
        public String statusText = null;
        public String contentText = null;

        public NotificationInfo() {
        }
    }

    public DownloadNotifier(Context context, Notifier notifier) {
        this.mContext = context;
        this.mNotifier = notifier;
        this.mNotificationEntries = new HashMap();
    }

    /**
     * Runs the progress pass before the finished pass over the same collection; a download cannot
     * fall in both status ranges (below 200 and at least 200), so at most one pass posts it.
     */
    public void updateNotifications(Collection<DownloadInfo> collection) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7314, this, collection) != null) {
            return;
        }
        showProgressNotifications(collection);
        showCompletedNotifications(collection);
    }

    private void showProgressNotifications(Collection<DownloadInfo> collection) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7316, this, collection) != null) {
            return;
        }
        // Clearing first drops entries for downloads that are no longer in progress, so they are
        // not posted again below.
        this.mNotificationEntries.clear();
        for (DownloadInfo downloadInfo : collection) {
            if (isInProgress(downloadInfo)) {
                int status = downloadInfo.mStatus;
                // Within the in-progress range only statuses 192 and 196 get a notification; 196
                // also gets the need-Wi-Fi-for-size text.
                if (status == 192 || status == 196) {
                    long totalBytes = downloadInfo.totalBytes;
                    long currentBytes = downloadInfo.currentBytes;
                    long id = downloadInfo.mId;
                    String title = downloadInfo.mTitle;
                    // Falls back to the hint, then to the generic unknown-title string, when the
                    // title is null or empty.
                    if (title == null || title.length() == 0) {
                        title = !TextUtils.isEmpty(downloadInfo.mHint) ? downloadInfo.mHint : this.mContext.getResources().getString(R.string.download_unknown_title);
                    }
                    NotificationInfo notificationInfo = new NotificationInfo();
                    notificationInfo.mId = (int) id;
                    notificationInfo.mTitle = title;
                    notificationInfo.currentBytes = currentBytes;
                    notificationInfo.totalBytes = totalBytes;
                    // A later record with the same id replaces the earlier one in the map.
                    this.mNotificationEntries.put(Long.valueOf(id), notificationInfo);
                    int currentStatus = downloadInfo.mStatus;
                    if (currentStatus == 196 && notificationInfo.statusText == null) {
                        notificationInfo.statusText = this.mContext.getResources().getString(R.string.notification_need_wifi_for_size);
                    }
                }
            }
        }
        for (NotificationInfo info : this.mNotificationEntries.values()) {
            ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(this.mContext);
            // The channel is set only on Oreo and newer, where notifications require a channel.
            if (APIUtils.hasOreo()) {
                builder.setChannel("download_channel");
            }
            boolean hasStatusText = info.statusText != null;
            int icon = android.R.drawable.stat_sys_download;
            if (hasStatusText) {
                icon = android.R.drawable.stat_sys_warning;
            }
            builder.setSmallIcon(icon);
            builder.setOngoing(true);
            builder.setTitle(info.mTitle);
            if (hasStatusText) {
                builder.setText(info.statusText);
            } else {
                // Byte counts are cast to int for the bar, and a total of -1 makes the bar
                // indeterminate.
                builder.setProgress((int) info.totalBytes, (int) info.currentBytes, info.totalBytes == -1);
                builder.setSubText(formatProgress(info.totalBytes, info.currentBytes));
            }
            if (info.contentText == null) {
                info.contentText = info.mTitle + " " + this.mContext.getResources().getString(R.string.download_begin);
            }
            builder.setTicker(info.contentText);
            // A tap broadcasts the list action to DownloadReceiver with this download's URI, for
            // example CONTENT_URI/42 for id 42.
            Intent intent = new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_LIST");
            intent.setClassName(this.mContext.getPackageName(), DownloadReceiver.class.getName());
            intent.setData(ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, info.mId));
            intent.putExtra("multiple", false);
            builder.setContentIntent(PendingIntent.getBroadcast(this.mContext, 0, intent, 0));
            // A fixed time of 0 keeps the displayed timestamp the same across repeated updates.
            builder.setWhen(0L);
            this.mNotifier.notifyDownload(info.mId, builder.getNotification());
        }
    }

    /**
     * True for statuses 100 through 199 unless visibility is 2.
     */
    private boolean isInProgress(DownloadInfo downloadInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7315, this, downloadInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        int status = downloadInfo.mStatus;
        return 100 <= status && status < 200 && downloadInfo.mVisibility != 2;
    }

    private void showCompletedNotifications(Collection<DownloadInfo> collection) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7318, this, collection) != null) {
            return;
        }
        for (DownloadInfo downloadInfo : collection) {
            if (isVisibleCompleted(downloadInfo)) {
                // Starts with the done icon; a failed download swaps it for the warning icon
                // below.
                Notification.Builder builder = new Notification.Builder(this.mContext).setSmallIcon(android.R.drawable.stat_sys_download_done);
                NotificationChannels.applyChannelId(builder, "download_channel");
                long id = downloadInfo.mId;
                String title = downloadInfo.mTitle;
                if (title == null || title.length() == 0) {
                    title = !TextUtils.isEmpty(downloadInfo.mHint) ? downloadInfo.mHint : this.mContext.getResources().getString(R.string.download_unknown_title);
                }
                Uri uri = ContentUris.withAppendedId(Downloads.AllDownloads.CONTENT_URI, id);
                boolean failed = Downloads.isStatusError(downloadInfo.mStatus);
                String contentText = failed ? this.mContext.getResources().getString(R.string.notification_download_failed) : this.mContext.getResources().getString(R.string.notification_download_complete);
                // Failed downloads, and successful ones whose destination is not 0, open the
                // download list; only a successful download with destination 0 gets the open
                // action.
                Intent intent = failed ? new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_LIST") : downloadInfo.destination == 0 ? new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_OPEN") : new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_LIST");
                if (failed) {
                    builder.setSmallIcon(android.R.drawable.stat_sys_warning);
                }
                intent.setClassName(this.mContext.getPackageName(), DownloadReceiver.class.getName());
                intent.setData(uri);
                // Uses lastModified as the timestamp, unlike the fixed 0 on progress
                // notifications.
                builder.setContentTitle(title).setContentText(contentText).setWhen(downloadInfo.lastModified).setContentIntent(PendingIntent.getBroadcast(this.mContext, 0, intent, 0));
                // Dismissing the notification broadcasts the hide action for the same URI.
                Intent deleteIntent = new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_HIDE");
                deleteIntent.setClassName(this.mContext.getPackageName(), DownloadReceiver.class.getName());
                deleteIntent.setData(uri);
                builder.setDeleteIntent(PendingIntent.getBroadcast(this.mContext, 0, deleteIntent, 0));
                this.mNotifier.notifyDownload(downloadInfo.mId, builder.build());
                // Runs after posting so that the stored row stops qualifying: once its visibility
                // is 0 it fails the visibility-1 test in isVisibleCompleted.
                markAsHidden(uri);
            }
        }
    }

    private boolean isVisibleCompleted(DownloadInfo downloadInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7317, this, downloadInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only for status 200 or higher with visibility exactly 1.
        return downloadInfo.mStatus >= 200 && downloadInfo.mVisibility == 1;
    }

    private String formatProgress(long totalBytes, long currentBytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = totalBytes;
            args[1] = currentBytes;
            InterceptResult result = interceptable.invokeCommon(7319, this, args);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Unknown (-1) or zero totals yield an empty subtext, which also avoids dividing by zero.
        if (totalBytes <= 0) {
            return "";
        }
        // Integer percent: 500 of 2000 bytes gives 50000 / 2000 = 25, so "25%"; multiplying before
        // dividing keeps the fraction from truncating to 0.
        return ((currentBytes * 100) / totalBytes) + "%";
    }

    private void markAsHidden(Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7313, this, uri) != null) {
            return;
        }
        // Re-reads the stored row rather than using the in-memory record, and changes visibility
        // only if that row is still completed with visibility 1.
        Cursor cursor = this.mContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                try {
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                        int visibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
                        if (Downloads.isStatusCompleted(status) && visibility == 1) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("visibility", 0);
                            this.mContext.getContentResolver().update(uri, contentValues, null, null);
                        }
                    }
                } catch (Exception e) {
                    // Errors such as a missing column are printed and swallowed so that the
                    // notification pass continues.
                    e.printStackTrace();
                }
            } finally {
                // The cursor is closed whether or not the update succeeds.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
