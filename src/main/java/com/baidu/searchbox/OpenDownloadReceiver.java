package com.baidu.searchbox;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Receives the broadcasts about one download (its Uri as the intent's data). For
 * "com.baidu.searchbox.intent.action.DOWNLOAD_OPEN" (a tap on a finished download's notification)
 * it opens the downloaded file with the app that views its type; subclasses handle the rest.
 */
public class OpenDownloadReceiver extends BroadcastReceiver {
    public static final String ACTION_DOWNLOAD_OPEN = "com.baidu.searchbox.intent.action.DOWNLOAD_OPEN";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!ACTION_DOWNLOAD_OPEN.equals(intent.getAction()) || data == null) {
            return;
        }
        String path = null;
        String mimeType = null;
        try (Cursor cursor = context.getContentResolver().query(data, new String[]{"_data", "mimetype"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                mimeType = cursor.getString(1);
            }
        }
        if (path == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(new File(path)), mimeType);
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(view);
        } catch (ActivityNotFoundException e) {
            // no app views this type
        }
    }
}
