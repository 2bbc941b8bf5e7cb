/*
 * Handles the close button shown while downloading: it dismisses the progress dialog and reports
 * onCancelled to the callback, if set; the install itself is not stopped here.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 下载安装时关闭
 */
public class ProgressCloseListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public ProgressCloseListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialog, int id) {
        PluginInstallDialog.getDialog(owner).dismiss();
        if (PluginInstallDialog.getCallback(owner) != null) {
            PluginInstallDialog.getCallback(owner).onCancelled();
        }
    }

}
