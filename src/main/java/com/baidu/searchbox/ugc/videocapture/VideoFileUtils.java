/*
 * Static helpers for recorded videos: they announce a file to the media scanner, delete a path,
 * and pick a directory to store new recordings. getVideoDirectory tries a list of locations in
 * order and returns the first one that exists or can be created, or null if none can.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;

import java.io.File;

/**
 * File-related utility methods.
 */
public class VideoFileUtils {

    /**
     * Nothing is sent when either argument is null. The ACTION_MEDIA_SCANNER_SCAN_FILE broadcast
     * asks the system to index the file so galleries can see it.
     */
    public static void scanMediaFile(Context context, File file) {
        if (context != null && file != null) {
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * Empty or null paths and missing files are ignored; the result of delete is not checked.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Tries DCIM/Video first, then falls back to DCIM/video when only the lowercase folder exists.
     * The chosen folder must also be writable.
     */
    public static String getVideoDirectory() {
        File dcimFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath());
        if (dcimFile.exists()) {
            String dirName = "Video";
            File videoFile = new File(dcimFile, dirName);
            if (!videoFile.exists() && new File(dcimFile, "video").exists()) {
                dirName = "video";
            }
            videoFile = new File(dcimFile, dirName);
            if ((videoFile.exists() || videoFile.mkdirs()) && videoFile.canWrite()) {
                return videoFile.getPath();
            }
        }

        // The next fallback is baidu/searchbox/Video on external storage, with no writability
        // check. If that cannot be made, the app's external files dir is tried, then its internal
        // files dir.
        File sdcardFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "baidu" + File.separator + "searchbox" + File.separator + "Video");
        String filePath;
        if (!sdcardFile.exists() && !sdcardFile.mkdirs()) {
            Context context = AppContextHolder.getAppContext();
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                File aSDFile = new File(file.getPath() + File.separator + "Video");
                if (aSDFile.exists() || aSDFile.mkdirs()) {
                    return aSDFile.getPath();
                }
            }
            File fileCache = new File(context.getFilesDir().getPath()
                    + File.separator + "Video");
            filePath = !fileCache.exists() && !fileCache.mkdirs() ? null : fileCache.getPath();
        } else {
            filePath = sdcardFile.getPath();
        }
        return filePath;
    }
}
