/*
 * Lets the camera manager report exceptions to the scanner view passed to the constructor;
 * catchException takes no action with them.
 */
package com.baidu.searchbox.qrcode.ui;

import com.google.zxing.searchbox.client.android.camera.CameraManager;

public class CameraExceptionHandler implements CameraManager.CameraManagerException {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public CameraExceptionHandler(ScannerView scannerView) {
    // The view is fixed once here, and each handler stays tied to that one scanner view.
    mScannerView = scannerView;
  }

  // e handling ----------------------------------------------------------------------------------

  @Override
  public void catchException(Exception e) {
    // 异常被忽略
  }

}
