/*
 * Maps a clicked tool button to its ToolType and passes both to the scanner view's onToolsClick.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;

public class ToolsClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public ToolsClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The type comes from the button's id, resolved with the clicked view's own context.
    ToolType toolType = ScannerView.getToolTypeById(view.getContext(), view.getId());
    mScannerView.onToolsClick(view, toolType);
  }

}
