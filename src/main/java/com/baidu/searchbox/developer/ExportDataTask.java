/*
 * Copies the app's private data directory through AboutSettingsActivity.copyDirectoryOf after
 * deleting any earlier export. When the copy succeeds, it sends message 0 to the activity's
 * handler so AboutHandler shows a toast. Nothing happens when external storage is not writable.
 */
package com.baidu.searchbox.developer;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;

/**
 * 导出存放数据和文件的子任务
 */
public class ExportDataTask implements Runnable {

    public final CopyDataClickListener host;

    public ExportDataTask(CopyDataClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        if (sdCardDir.canWrite()) {
            ApplicationInfo info = host.aboutActivity.getApplicationInfo();
            File intnalDir = new File(info.dataDir);
            // The export path is the data directory path appended to the storage root; for
            // example, root /sdcard and dataDir /data/data/pkg give /sdcard/data/data/pkg.
            File sdCardFile = new File(sdCardDir.getPath() + info.dataDir);
            AboutSettingsActivity.deleteDirectory(sdCardFile);
            // The toast message is sent only on success; a failed copy gives no feedback.
            if (AboutSettingsActivity.copyDirectoryOf(host.aboutActivity, intnalDir)) {
                AboutSettingsActivity.getHandlerOf(host.aboutActivity).sendEmptyMessage(0);
            }
        }
    }
}
