/*
 * Click handler that shows the scanner view's help overlay; HideHelpClickListener closes it again.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class ShowHelpClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public ShowHelpClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // Showing is left to the scanner view, and the clicked view is not used.
    mScannerView.showHelpView();
  }

}
