/*
 * Each click asks ToolsLauncher to show its panel, passing the context of the DebugBasicOpTab
 * given at construction.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.tools.ToolsLauncher;

public class ToolsPanelClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;
    public ToolsPanelClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The owner's context is read on every click, not cached.
        ToolsLauncher.showPanel(owner.getContext());
    }
}
