package com.baidu.searchbox.qrcode.internal;

import android.widget.Toast;

import com.baidu.searchbox.qrcode.BarcodeViewDecodeClient;
import com.baidu.searchbox.qrcode.decode.DecodeSource;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.google.zxing.searchbox.Result;

/**
 * The scanner's own decode handling: a picked picture with no code in it is told to the user;
 * every found code is left to the scanner, which shows it.
 */
public class InternalBarcodeViewDecodeClient extends BarcodeViewDecodeClient {

    private final BarcodeView barcodeView;

    public InternalBarcodeViewDecodeClient(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    @Override
    public boolean onDecodeFailed(DecodeSource source, Result result) {
        if (source == DecodeSource.BITMAP_CHOOSE) {
            Toast.makeText(barcodeView.getContext(), "no code found in the picture", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
