/*
 * Handles the retry button by re-running the network check, so a retry may start the install, ask
 * about mobile data, or show retry again.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 网络提示框点击重试
 */
public class RetryListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public RetryListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PluginInstallDialog.startInstallByNetwork(owner);
    }

}
