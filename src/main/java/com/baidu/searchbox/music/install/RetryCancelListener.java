/*
 * Handles the cancel button of the retry screen, shown after a failed install or with no network:
 * it closes the dialog and reports onCancelled to the callback, if set.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 网络提示框点击取消
 */
public class RetryCancelListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public RetryCancelListener(PluginInstallDialog owner) {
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
