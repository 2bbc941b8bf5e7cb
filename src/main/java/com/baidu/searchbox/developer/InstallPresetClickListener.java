/*
 * Starts preset installation on a new background thread per click, so file copying and unzipping
 * stay off the UI thread; each click starts its own thread.
 */
package com.baidu.searchbox.developer;

import android.view.View;

public class InstallPresetClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;

    public InstallPresetClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstallPresetTask task = new InstallPresetTask(this);
        new Thread(task).start();
    }
}
