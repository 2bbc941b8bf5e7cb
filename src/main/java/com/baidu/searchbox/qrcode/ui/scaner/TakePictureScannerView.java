/*
 * Photo-taking scanner screen: it pairs a TakePictureFindView overlay with
 * TakePictureScannerComponentFactory and reuses the QR-code title string. It is the only one of
 * these scanner views that does not use the QR-code factory.
 */
package com.baidu.searchbox.qrcode.ui.scaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.factory.ScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.factory.TakePictureScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.preview.TakePictureFindView;
import com.baidu.searchbox.qrcode.ui.preview.ViewfinderView;
import com.baidu.searchbox.qrcode.utils.ResUtils;

public class TakePictureScannerView extends ScannerView {

    public TakePictureScannerView(Context context) {
        super(context);
    }

    public TakePictureScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakePictureScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewfinderView createFinderView(Context context) {
        return new TakePictureFindView(context);
    }

    @Override
    public ScannerComponentFactory getScannerComponentFactory() {
        // Apart from the overlay, this is the one override that differs from QRCodeScannerView,
        // which otherwise shares the same title and empty help setup.
        return new TakePictureScannerComponentFactory();
    }

    @Override
    protected String getTitleString(Context context) {
        return context.getString(ResUtils.getStringResId(context, "barcode_scanner_header_title"));
    }

    @Override
    protected void initHelpView(View helpContainer) {

    }
}
