/*
 * Click handler that closes the help overlay of the scanner view it was built with. It is the
 * counterpart of ShowHelpClickListener.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class HideHelpClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public HideHelpClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // Hiding is left to the scanner view itself, and the clicked view is not used.
    mScannerView.hideHelpView();
  }

}
