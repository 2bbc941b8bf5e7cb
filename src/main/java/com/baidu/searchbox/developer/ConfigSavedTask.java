/*
 * Runnable that SaveConfigTask posts to the UI thread after the config file is written; it
 * notifies the app config of the save and then asks for an app restart.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.util.AppRestarter;

/**
 * 配置存储成功后的处理
 */
public class ConfigSavedTask implements Runnable {

    public final SaveConfigTask task;

    public ConfigSavedTask(SaveConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PageUtility.AppConfig.onConfigSaved(task.jsInterface.mContext);
        // The saved-config hook runs first, so the restart is requested only after it returns.
        AppRestarter.restart(task.jsInterface.mContext, true);
    }
}
