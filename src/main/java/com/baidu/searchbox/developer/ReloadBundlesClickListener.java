/*
 * Runs ReloadBundlesTask on a new thread per click, keeping database work and bundle loading off
 * the UI thread.
 */
package com.baidu.searchbox.developer;

import android.view.View;

public class ReloadBundlesClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;

    public ReloadBundlesClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReloadBundlesTask task = new ReloadBundlesTask(this);
        new Thread(task).start();
    }
}
