/*
 * Runnable that, when run, shows the plugin view's installing dialog with the given loading flag
 * and a message read from a string resource of the given activity.
 */
package com.baidu.searchbox.plugins;

import android.support.v4.app.FragmentActivity;

/**
 * Shows a message, given as a string resource, on the plugin view.
 */
class PluginMessageShower implements Runnable {
    private final PluginView pluginView;
    private final boolean showLoading;
    private final int messageResId;
    private final FragmentActivity activity;

    PluginMessageShower(final PluginView pluginView
            , final boolean showLoading
            , final int messageResId
            , final FragmentActivity activity) {
        this.pluginView = pluginView;
        this.showLoading = showLoading;
        this.messageResId = messageResId;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A resource id of 0 means no message and yields an empty string, since getString(0) would
        // throw Resources.NotFoundException.
        pluginView.showInstallingDialog(showLoading, (0 == messageResId ? "" : activity.getString(messageResId)));
    }
}
