/*
 * Carries one UI state code to the UI thread, where showStateUi applies that screen to the owner's
 * dialog.
 */
package com.baidu.searchbox.music.install;

public class ShowStateRunnable implements Runnable {

    public final PluginInstallDialog owner;
    public final int state;

    public ShowStateRunnable(PluginInstallDialog owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override public void run() {
        PluginInstallDialog.applyStateUi(owner, state);
    }
}
