/*
 * Click handler that asks the scanner view to switch the torch to the opposite of its current
 * state.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class TorchClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public TorchClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The target is the inverse of the current flag, so with the torch on this calls
    // onTorchSwitch(false).
    mScannerView.onTorchSwitch(!ScannerView.isTorchOn(mScannerView));
  }

}
