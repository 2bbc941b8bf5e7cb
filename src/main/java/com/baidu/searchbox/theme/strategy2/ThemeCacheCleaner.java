/*
 * Trims a theme cache directory as a Runnable that is meant for a background task. When the
 * directory holds at least 10 MB, it deletes entries other than the excluded name until their
 * summed size reaches the excess over 10 MB. For each subdirectory it deletes, it also drops that
 * directory's skinCenter key from the stored key list.
 */
package com.baidu.searchbox.theme.strategy2;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugins.utils.PluginFileUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

public final class ThemeCacheCleaner implements Runnable {
    public final String filePath;
    public final String excludeName;

    public ThemeCacheCleaner(String filePath, String excludeName) {
        this.filePath = filePath;
        this.excludeName = excludeName;
    }

    @Override
    public void run() {
        File dir = new File(filePath);
        if (dir.exists()) {
            if (ThemeStrategyUtils.DEBUG) {
                Log.v("ThemeStrategyUtils",
                        "ThemeStrategyUtils handleThemeZipFiles,the filepath:" + dir.getPath());
            }
            // Sizes are truncated to whole megabytes, so a 10.9 MB directory counts as 10 and
            // gives leave 0. The loop below then breaks on its first entry without deleting
            // anything.
            int dirSize = (int) (PluginFileUtils.getDirectorySize(dir) / 1024 / 1024);
            // 缓存目录上限 10MB
            int leave = dirSize - 10;
            if (leave >= 0) {
                File[] files = ThemeFileUtils.filesExcluding(dir, excludeName);
                if (files != null && files.length > 0) {
                    int size = 0;
                    leave = leave * 1024 * 1024;
                    for (File file : files) {
                        size += PluginFileUtils.getDirectorySize(file);
                        // The check runs before deletion, so the entry that brings the running
                        // total up to the excess is kept. Example: with 13 MB and a 3 MB excess,
                        // entries of 1 MB and 2.5 MB lead to the 1 MB entry being deleted, then
                        // the total of 3.5 MB stops the loop.
                        if (size >= leave) {
                            break;
                        }
                        if (file.isDirectory()) {
                            String id = file.getName();
                            if (!TextUtils.isEmpty(id)
                                    && FileUtils2.deleteFile(file)) {
                                // The key is removed only after the directory itself was deleted,
                                // and it is looked up by the directory's name.
                                ThemeStrategyUtils.removeThemeKeyFromPreference("skinCenter", id);
                            }
                        } else {
                            FileUtils2.deleteFile(file);
                        }
                    }
                }
            }
        }
    }
}
