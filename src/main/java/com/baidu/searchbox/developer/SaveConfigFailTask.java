/*
 * Shows a toast saying the config could not be saved; ApplyConfigTask posts it to the UI thread
 * when writing throws, and the stored task reference is not read.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class SaveConfigFailTask implements Runnable {
    public final ApplyConfigTask saveTask;

    public SaveConfigFailTask(ApplyConfigTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "save config fail.").setDuration(3).show();
    }
}
