/*
 * Shows the preset-installed toast; InstallPresetTask posts it through runOnUiThread rather than
 * calling it directly, because it must run on the UI thread.
 */
package com.baidu.searchbox.developer;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class InstallPresetToastRunnable implements Runnable {
    public final InstallPresetTask owner;

    public InstallPresetToastRunnable(InstallPresetTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), "预置包已安装").setDuration(3).show();
    }
}
