/*
 * Handles the cancel button of the restart prompt: it closes the dialog and reports onCancelled,
 * so the caller is never told that the plugin is ready.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 重启提示框点击取消
 */
public class RestartCancelListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public RestartCancelListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PluginInstallDialog.getDialog(owner).dismiss();
        if (PluginInstallDialog.getCallback(owner) != null) {
            PluginInstallDialog.getCallback(owner).onCancelled();
        }
    }

}
