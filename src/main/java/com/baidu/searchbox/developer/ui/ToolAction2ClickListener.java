/*
 * Click handler that stops tracing through ToolsLauncher, using the owning debug tab's context
 * rather than the clicked view's.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class ToolAction2ClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;
    public ToolAction2ClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        ToolsLauncher.stopTracing((owner.getContext()));
    }
}
