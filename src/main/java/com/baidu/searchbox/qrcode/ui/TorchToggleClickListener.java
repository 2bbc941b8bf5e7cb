/*
 * Toggles the scanner view's torch on each click by requesting the inverse of its current state.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class TorchToggleClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public TorchToggleClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The state is read fresh on each click, so two clicks from off request true and then false.
    mScannerView.onTorchSwitch(!ScannerView.isTorchOn(mScannerView));
  }

}
