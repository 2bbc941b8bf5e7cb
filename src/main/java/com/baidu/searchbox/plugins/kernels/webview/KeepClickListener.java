/*
 * Handles the keep choice of the cancel dialog. Toggling with fromCancel false resumes any
 * download that is not running, including one the cancel click has just paused.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * A click listener used for toggling downloading state.
 *
 */
public class KeepClickListener implements DialogInterface.OnClickListener {

    public final PluginViewBinder.CancelClickListener cancelListener;
    public final FragmentActivity activity;

    public KeepClickListener(PluginViewBinder.CancelClickListener cancelListener, FragmentActivity activity) {
        this.cancelListener = cancelListener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cancelListener.getOwner().toggleDownloading(activity, false);
    }

}
