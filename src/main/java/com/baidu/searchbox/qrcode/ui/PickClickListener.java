/*
 * Offers the pick tool click to the scanner view's callback client first. It opens the image
 * picker only when no client exists or the client does not claim the click.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;

public class PickClickListener implements View.OnClickListener {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public PickClickListener(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // listener ------------------------------------------------------------------------------------

  @Override
  public void onClick(View view) {
    // The default is true, so without a client the picker always opens.
    boolean result = true;
    if (mScannerView.mCallbackClient != null) {
      // 回调未处理时才由扫码界面自行选图
      result = !mScannerView.mCallbackClient.onToolsClick(view, ToolType.PICK);
    }
    // A client returning true from onToolsClick makes result false and suppresses the picker.
    if (result) {
      ScannerView.openImagePicker(mScannerView);
    }
  }

}
