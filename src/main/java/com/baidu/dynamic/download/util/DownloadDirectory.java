package com.baidu.dynamic.download.util;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded plugin files are kept: the app's own files, so no storage permission is needed.
 */
public final class DownloadDirectory {
    private DownloadDirectory() {
    }

    public static File getDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "dynamic_download");
        dir.mkdirs();
        return dir;
    }
}
