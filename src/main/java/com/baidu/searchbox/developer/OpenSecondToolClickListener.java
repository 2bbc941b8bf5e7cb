package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

/**
 * Stops tracing through ToolsLauncher with this activity.
 */
public class OpenSecondToolClickListener implements View.OnClickListener {
    public final DebugPluginThirdActivity activity;
    public OpenSecondToolClickListener(DebugPluginThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolsLauncher.stopTracing(activity);
    }
}
