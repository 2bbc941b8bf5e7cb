/*
 * Defines the contract a scanner screen uses to get its two pluggable parts: a factory for
 * autofocus managers and a scanner handler built from a ScannerView and a CameraManager, with each
 * subclass choosing the concrete pair.
 */
package com.baidu.searchbox.qrcode.ui.factory;

import com.baidu.searchbox.qrcode.decode.ScannerHandler;
import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.titan.runtime.Interceptable;
import com.google.zxing.searchbox.client.android.camera.CameraManager;
import com.google.zxing.searchbox.client.android.camera.focus.factory.AutoFocusManagerFactory;

public abstract class ScannerComponentFactory {
    public static Interceptable $ic;

    public abstract AutoFocusManagerFactory createAutoFocusManagerFactory();

    public abstract ScannerHandler createScannerHandler(ScannerView scannerView, CameraManager cameraManager);
}
