/*
 * Public, mutable holder that bundles what a barcode view is set up with. This covers the decode
 * result, config, result view factory, callback client, intent, a return key, a view tag and the
 * scanner decode client.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Intent;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.internal.InternalBarcodeViewCallbackClient;
import com.baidu.searchbox.qrcode.result.IResultViewFactory;
import com.google.zxing.searchbox.Result;

/**
 * Fields have no initialisers, so any field not assigned stays null.
 */
public class ViewArgument {
    public Result result;
    public BarcodeConfig config;
    public IResultViewFactory resultViewFactory;
    public InternalBarcodeViewCallbackClient callback;
    public Intent intent;
    public String retKey;
    public BarcodeView.ViewTag viewTag;
    public ScannerView.IScannerViewDecodeClient scannerViewDecodeClient;
}
