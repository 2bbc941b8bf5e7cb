/*
 * Click handler that forwards every click to the scanner view's QingPai torch toggle, passing the
 * context supplied at construction.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.view.View;

public class QingPaiTorchClickListener implements View.OnClickListener {

  public final ScannerView mScannerView;
  public final Context mContext;

  public QingPaiTorchClickListener(ScannerView scannerView, Context context) {
    mScannerView = scannerView;
    mContext = context;
  }

  @Override
  public void onClick(View view) {
    // The clicked view is ignored; the stored context goes to the toggle instead.
    mScannerView.toggleQingPaiTorch(mContext);
  }
}
