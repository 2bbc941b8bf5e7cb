/*
 * Handles the cancel button of the mobile-data prompt: it closes the progress dialog and, if a
 * callback is set, tells it that the user declined to download over mobile data.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 流量提示框点击取消
 */
public class MobileCancelListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public MobileCancelListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PluginInstallDialog.getDialog(owner).dismiss();
        if (PluginInstallDialog.getCallback(owner) != null) {
            PluginInstallDialog.getCallback(owner).onMobileCancelled();
        }
    }

}
