package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

/**
 * Starts tracing through ToolsLauncher with this activity.
 */
public class OpenFirstToolClickListener implements View.OnClickListener {
    public final DebugPluginThirdActivity activity;
    public OpenFirstToolClickListener(DebugPluginThirdActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolsLauncher.startTracing(activity);
    }
}
