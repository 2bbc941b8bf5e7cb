/*
 * Shows the reload-complete toast on the UI thread, posted by ReloadBundlesTask, with the same
 * text as InstallPresetToastRunnable.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ReloadDoneToastRunnable implements Runnable {
    public final ReloadBundlesTask owner;

    public ReloadDoneToastRunnable(ReloadBundlesTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "预置包已安装").setDuration(3).show();
    }
}
