package com.baidu.searchbox.video.pageplay;

/**
 * Connects the network dialog to a proxy: continuing starts the plugin install, and cancelling
 * returns the proxy to waiting for the user to start it.
 */
public class PluginInstallListener implements NetworkDialogHelper.NetworkDialogListener {

    public final BdVideoPlayerProxy proxy;

    public PluginInstallListener(BdVideoPlayerProxy proxy) {
        this.proxy = proxy;

    }

    @Override
    public void onContinue() {
        proxy.startInstallVideoPlugin();
    }

    @Override
    public void onCancel() {
        proxy.waitUserStartInstallVideoPlugin();
    }

}
