/*
 * Reads the action and, for open and hide, the download id from the intent's data, then acts. The
 * list screen starts directly, and hiding cancels the notification posted under the id narrowed to
 * int. Opening looks the row up through the download client, checks the file is on disk and picks
 * between the app screen and a plain view intent by the file's category.
 */
package com.baidu.searchbox.downloads;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadFileUtils;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * Handles the taps on a download's notification, each for the download its data names
 * ({@code all_downloads/<id>}): DOWNLOAD_LIST opens the download list, DOWNLOAD_OPEN opens the
 * finished file (an app goes to AppSuccessActivity, which offers to install it), DOWNLOAD_HIDE
 * takes the notification down.
 */
public class DownloadReceiver extends BroadcastReceiver {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "DownloadReceiver";
    public static final String ACTION_LIST = "com.baidu.searchbox.intent.action.DOWNLOAD_LIST";
    public static final String ACTION_OPEN = "com.baidu.searchbox.intent.action.DOWNLOAD_OPEN";
    public static final String ACTION_HIDE = "com.baidu.searchbox.intent.action.DOWNLOAD_HIDE";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    /**
     * The category value that sends a file to AppSuccessActivity instead of a view intent.
     */
    private static final int CATEGORY_APP = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_LIST.equals(action)) {
            context.startActivity(new Intent(context, DownloadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (ACTION_OPEN.equals(action)) {
            long id = idOf(intent.getData());
            // idOf gives -1 for missing or unparsable data, which is ignored.
            if (id >= 0) {
                openDownload(context, id);
            }
        } else if (ACTION_HIDE.equals(action)) {
            long id = idOf(intent.getData());
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (id >= 0 && manager != null) {
                // The cast matches the int id SystemNotifier posts under.
                manager.cancel((int) id);
            }
        }
    }

    /**
     * A null Uri, or one whose last segment parseId cannot read as a number, gives -1 instead of
     * an exception.
     */
    private static long idOf(Uri uri) {
        if (uri == null) {
            return -1;
        }
        try {
            return ContentUris.parseId(uri);
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return -1;
        }
    }

    private void openDownload(Context context, long id) {
        String path;
        String mimeType;
        String title;
        DownloadClient client = DownloadClient.getInstance(context, context.getPackageName());
        // Try-with-resources also accepts a null cursor; the three values are read before it
        // closes.
        try (Cursor c = client.queryDownloads("_id=?", new String[]{String.valueOf(id)})) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            path = c.getString(c.getColumnIndexOrThrow("_data"));
            mimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
            title = c.getString(c.getColumnIndexOrThrow("title"));
        }
        // Nothing opens when the row has no path or the file is gone or is not a regular file.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        boolean app = DownloadFileUtils.getCategory(DownloadFileUtils.getFileSuffix(path), mimeType) == CATEGORY_APP;
        Intent open;
        if (app) {
            // A missing type falls back to the package-archive type and a missing title to the
            // file name.
            open = new Intent().setClassName(context, "com.baidu.searchbox.downloads.ui.AppSuccessActivity")
                    .putExtra("download_filename", path)
                    .putExtra("download_mimetype", TextUtils.isEmpty(mimeType) ? APK_MIME_TYPE : mimeType)
                    .putExtra("download_columntitle", TextUtils.isEmpty(title) ? new File(path).getName() : title)
                    .putExtra("download_id", id);
        } else {
            open = new Intent(Intent.ACTION_VIEW);
            open.setDataAndType(Uri.fromFile(new File(path)), mimeType);
            Utility.processFileUriIntent(context, new File(path), open);
        }
        // Needed because a receiver's context is not an activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(open);
        } catch (ActivityNotFoundException e) {
            // With no app able to open the file the tap does nothing; the miss is logged only in
            // debug builds.
            if (DEBUG) {
                Log.w(TAG, "no screen opens " + path, e);
            }
        }
    }
}
