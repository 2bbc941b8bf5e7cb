package com.baidu.searchbox.fileviewer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage paths of the file viewer: the phone's own storage and a removable SD card, and the
 * labels a path shows as in the path bar.
 */
public final class StoragePathUtils {
    /** Label of the phone's own storage in the path bar. */
    private static final String PHONE_STORAGE = "\u624b\u673a\u5b58\u50a8";
    /** Label of the removable SD card in the path bar. */
    private static final String EXTERNAL_SDCARD = "\u5916\u7f6eSD\u5361";

    private StoragePathUtils() {
    }

    /** The phone's own (primary shared) storage, or null when it is not mounted. */
    public static String getInternalStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The root of a removable SD card, or null when there is none. */
    public static String getExternalSdcardPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int android = path.indexOf("/Android/");
            return android > 0 ? path.substring(0, android) : path;
        }
        return null;
    }

    /**
     * The labels of a path: the storage it lies on, then each folder under it. A path on
     * neither storage shows each of its folders.
     */
    public static List<String> splitPath(Context context, String path) {
        List<String> parts = new ArrayList<String>();
        if (path == null) {
            return parts;
        }
        String rest = path;
        String internal = getInternalStoragePath();
        String external = getExternalSdcardPath(context);
        if (internal != null && path.startsWith(internal)) {
            parts.add(PHONE_STORAGE);
            rest = path.substring(internal.length());
        } else if (external != null && path.startsWith(external)) {
            parts.add(EXTERNAL_SDCARD);
            rest = path.substring(external.length());
        }
        for (String part : rest.split("/")) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts;
    }
}
