/*
 * Handles the continue button of the mobile-data prompt by starting the download and install
 * directly, without repeating the network check that led to the prompt.
 */
package com.baidu.searchbox.music.install;

import android.content.DialogInterface;

/**
 * 流量提示框点击继续
 */
public class ContinueListener implements DialogInterface.OnClickListener {

    public final PluginInstallDialog owner;

    public ContinueListener(PluginInstallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PluginInstallDialog.continueInstall(owner);
    }

}
