/*
 * Trims a theme cache directory, run as a Runnable, once its total size reaches 10 MB. It deletes
 * entries other than the excluded name, in the order ThemeFileUtils returns them, until the
 * deleted sizes cover the overflow. Each deleted directory also has its name removed as a theme
 * key under "skinCenter".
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
            // Size is in bytes. leave is the number of bytes above the 10 MB limit.
            long dirSize = PluginFileUtils.getDirectorySize(dir);
            // 缓存目录上限 10MB
            long leave = dirSize - 10L * 1024 * 1024;
            // At exactly 10 MB leave is 0, so the loop breaks before deleting anything.
            if (leave >= 0) {
                File[] files = ThemeFileUtils.filesExcluding(dir, excludeName);
                if (files != null && files.length > 0) {
                    long size = 0;
                    for (File file : files) {
                        // Entries are deleted until the running total of deleted sizes covers the
                        // overflow above the limit.
                        if (size >= leave) {
                            break;
                        }
                        // The size is counted before deletion, even if the delete fails. With
                        // leave at 3 MB and two 2 MB entries, both are deleted, freeing 4 MB.
                        size += PluginFileUtils.getDirectorySize(file);
                        if (file.isDirectory()) {
                            String id = file.getName();
                            // The preference key is dropped only for a non-empty name whose
                            // deletion succeeded.
                            if (!TextUtils.isEmpty(id)
                                    && FileUtils2.deleteFile(file)) {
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
