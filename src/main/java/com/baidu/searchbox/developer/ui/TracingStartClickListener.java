/*
 * Each click asks ToolsLauncher to start tracing, using the context of the owning DebugBasicOpTab.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class TracingStartClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;
    public TracingStartClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The context is fetched from the owner at click time rather than stored.
        ToolsLauncher.startTracing((owner.getContext()));
    }
}
