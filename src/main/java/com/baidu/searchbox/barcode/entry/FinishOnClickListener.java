/*
 * Dialog listener that finishes the scanner activity, whichever button it is attached to.
 */
package com.baidu.searchbox.barcode.entry;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
  public final QRCodeScannerActivity activity;

  public FinishOnClickListener(QRCodeScannerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }
}
