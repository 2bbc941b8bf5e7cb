/*
 * Processes a captured picture on the scanner view's thread. In take-picture mode the view's own
 * picture handler gets the first chance to consume the data. Otherwise, or when that handler
 * returns false, the data is dispatched and the callback client is told the take-picture tool was
 * used.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.config.UIType;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handles the data of a taken picture.
 */
public class ScannerPictureTask implements Runnable {

    public static Interceptable $ic;

    public final ScannerPictureCallback pictureCallback;

    public final byte[] pictureData;

    public ScannerPictureTask(ScannerPictureCallback callback, byte[] data) {
        pictureCallback = callback;
        pictureData = data;
    }

    @Override
    public void run() {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39797, this) != null) {
            return;
        }

        if (ScannerView.DEBUG) {

            Log.d("ScannerView", "onPictureTaken");
        }

        // handlePictureData runs only when the UI type is UI_TAKE_PICTURE. If both checks are true
        // the rest is skipped; any other UI type or a false return falls through to dispatchData.
        if (!(ScannerView.getUIType(pictureCallback.scannerView) == UIType.UI_TAKE_PICTURE
                && ScannerView.handlePictureData(pictureCallback.scannerView, pictureData))) {

            pictureCallback.scannerView.dispatchData(pictureData);

            // The client notification is skipped when no callback client is set, but dispatchData
            // above has already run.
            if (pictureCallback.scannerView.mCallbackClient != null) {

                pictureCallback.scannerView.mCallbackClient.onToolsClick(ScannerView.getCurrentView(pictureCallback.scannerView),
                        ToolType.TAKE_PICTURE);
            }
        }

    }
}
