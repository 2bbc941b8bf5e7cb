/*
 * Runs on the UI thread to show a toast with the install-success text, formatted with the
 * builder's title and using the owner's stored context.
 */
package com.baidu.searchbox.music.install;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

/**
 * 成功提示
 */
public class SuccessToastRunnable implements Runnable {

    public final PluginInstallDialog owner;

    public SuccessToastRunnable(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override public void run() {
        ToastBuilder.makeText(PluginInstallDialog.getContext(owner), PluginInstallDialog.getFormattedString(owner, R.string.plugin_install_success_text))
                .show();
    }

}
