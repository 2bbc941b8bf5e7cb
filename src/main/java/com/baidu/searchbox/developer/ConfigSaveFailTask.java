/*
 * Runnable that SaveConfigTask posts to the UI thread when writing the config file fails; it shows
 * a failure toast using the application context reached through the task's JS interface.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;

/**
 * 配置存储失败，提示
 */
public class ConfigSaveFailTask implements Runnable {

    public final SaveConfigTask task;

    public ConfigSaveFailTask(SaveConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(task.jsInterface.mContext.getApplicationContext(), "save config fail.")
                .setDuration(3).showToast();
    }
}
