/*
 * Runs after the camera manager tries to start the camera. On a result it flips the scanner view's
 * torch flag, redraws the toolbar that matches the action bar type, and resumes barcode scanning.
 */
package com.baidu.searchbox.qrcode.ui;

import com.baidu.searchbox.qrcode.config.ActionBarType;
import com.google.zxing.searchbox.client.android.camera.CameraManager;

public class CameraStartCallback implements CameraManager.CameraCallback {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;
  public final boolean mHighlightEnabled;

  // constructors --------------------------------------------------------------------------------

  public CameraStartCallback(ScannerView scannerView, boolean highlightEnabled) {
    mScannerView = scannerView;
    mHighlightEnabled = highlightEnabled;
  }

  // callback ------------------------------------------------------------------------------------

  @Override
  public void onResult(boolean result) {
    // Reads the current flag and writes its inverse, whatever result reports, so on becomes off
    // and off becomes on.
    ScannerView.setTorchOn(mScannerView, !ScannerView.isTorchOn(mScannerView));
    // The center-highlight action bar has its own toolbar updater, and every other type uses
    // updateToolBar; both receive the highlight flag captured at construction.
    if (ScannerView.getActionBarType(mScannerView) == ActionBarType.ACTION_BAR_CENTER_HIGHLIGHT) {
      ScannerView.updateCenterHighlightToolBar(mScannerView, mHighlightEnabled);
    } else {
      ScannerView.updateToolBar(mScannerView, mHighlightEnabled);
    }
    // Scanning starts only after the torch flag and toolbar have been updated.
    mScannerView.startScanBarcode();
  }

  @Override
  public void onException(Exception e) {
    // Failures are only printed, and the torch and toolbar stay unchanged.
    e.printStackTrace();
  }

}
