/*
 * Click handler that asks the scanner view to initialise the camera on the holder of its surface
 * view.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

public class SurfaceInitClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public SurfaceInitClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The holder is fetched at click time, so it is whatever surface the scanner view holds at
    // that moment.
    ScannerView.initCamera(mScannerView, ScannerView.getSurfaceView(mScannerView).getHolder());
  }

}
