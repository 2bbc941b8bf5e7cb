package com.baidu.searchbox.theme.strategy2;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;

/**
 * Downloads a theme's zip, checks its checksum and unpacks it, on a background thread. The
 * callback then gets the theme, or null when any step failed.
 */
public class ThemeZipDownloadTask implements Runnable {
    public final ThemeDataEntity theme;
    public final ThemeDataManager.ThemeCallback callback;

    public ThemeZipDownloadTask(ThemeDataEntity theme, ThemeDataManager.ThemeCallback callback) {
        this.theme = theme;
        this.callback = callback;
    }

    public void execute() {
        TaskExecutor.execute(this, "ThemeZipDownload");
    }

    @Override
    public void run() {
        boolean unpacked = ThemeDataManager.getInstance().downloadAndUnzipTheme(theme.getThemeKey(),
                theme.getDownloadUrl(), theme.getMd5());
        if (callback != null) {
            callback.onThemeLoaded(unpacked ? theme : null);
        }
    }
}
