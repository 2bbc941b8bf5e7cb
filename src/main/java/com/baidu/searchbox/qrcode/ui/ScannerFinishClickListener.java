/*
 * Back-button handler for the scanner view. It calls ScannerView.finish on each click unless the
 * $ic hook takes the call.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle scanner view back button click event.
 */
public class ScannerFinishClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final ScannerView scannerView;

    public ScannerFinishClickListener(ScannerView instance) {

        scannerView = instance;
    }

    @Override
    public void onClick(View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39730, this, v) != null) {
            return;
        }

        scannerView.finish();
    }
}
