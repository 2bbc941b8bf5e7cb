/*
 * Routes a tools menu click to the tool bar's ScannerView, passing along the tapped view and the
 * item's ToolType.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.widget.menu.BdMenuItem;

public class ToolsMenuItemClickListener implements BdMenuItem.OnItemClickListener {

    public final BarcodeToolBar toolBar;

    public ToolsMenuItemClickListener(BarcodeToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v, BdMenuItem item) {
        ToolType toolType = item.getToolType();
        // An item without a ToolType falls back to a lookup of its item id through
        // ScannerView.getToolTypeById, using the tool bar's context.
        if (toolType == null) {
            toolType = ScannerView.getToolTypeById(toolBar.getContext(), item.getItemId());
        }
        toolBar.scannerView.onToolsClick(v, toolType);
    }
}
