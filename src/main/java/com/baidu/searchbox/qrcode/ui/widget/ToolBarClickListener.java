/*
 * Holds a BarcodeToolBar reference, while its onClick returns without acting on the view or the
 * tool bar.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.view.View;

public class ToolBarClickListener implements View.OnClickListener {

    public final BarcodeToolBar toolBar;

    public ToolBarClickListener(BarcodeToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        // Clicks are intentionally ignored.
        return ;

    }
}
