/*
 * Implements the scanner view callback interface by sending tool clicks back to the scanner view's
 * own onToolsClick. It ignores statistics and declines torch clicks.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;

import java.util.List;

public class ScannerViewCallbackForwarder implements ScannerView.IScannerViewCallbackClient {

  // fields --------------------------------------------------------------------------------------

  public final ScannerView mScannerView;

  // constructors --------------------------------------------------------------------------------

  public ScannerViewCallbackForwarder(ScannerView scannerView) {
    mScannerView = scannerView;
  }

  // callbacks -----------------------------------------------------------------------------------

  @Override
  public void addStatistic(String statisticKey, List extensionList) {
  }

  /**
   * Returning true marks the tool click as handled; in PickClickListener this gives result = !true
   * = false, so its picker is not opened.
   */
  @Override
  public boolean onToolsClick(View view, ToolType toolType) {
    mScannerView.onToolsClick(view, toolType);
    return true;
  }

  @Override
  public boolean onTorchClick(View view, boolean currentSelected) {
    // False means the torch click is not claimed here.
    return false;
  }

}
