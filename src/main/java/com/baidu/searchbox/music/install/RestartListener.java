/*
 * Handles the restart button: it closes the progress dialog and restarts the app through
 * AppRestarter with the dialog's stored context; the callback is not notified.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

import com.baidu.searchbox.util.AppRestarter;

/**
 * 重启提示框点击重启
 */
public class RestartListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public RestartListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PluginInstallDialog.getDialog(owner).dismiss();
        AppRestarter.restart(
                PluginInstallDialog.getContext(owner), true);
    }

}
