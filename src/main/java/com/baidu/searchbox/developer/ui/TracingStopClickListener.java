/*
 * Counterpart of TracingStartClickListener: each click asks ToolsLauncher to stop tracing with the
 * owning tab's context.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class TracingStopClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;
    public TracingStopClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Like the start listener, it reads the owner's context at click time.
        ToolsLauncher.stopTracing((owner.getContext()));
    }
}
