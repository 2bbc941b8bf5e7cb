/*
 * Plain QR-code scanner screen. ScannerView gets a QRCodeFinderView overlay, the QR-code component
 * factory and the barcode_scanner_header_title string, and the help panel is left as laid out.
 */
package com.baidu.searchbox.qrcode.ui.scaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.factory.QRCodeScannerCompoentFactory;
import com.baidu.searchbox.qrcode.ui.factory.ScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.preview.QRCodeFinderView;
import com.baidu.searchbox.qrcode.ui.preview.ViewfinderView;
import com.baidu.searchbox.qrcode.utils.ResUtils;

public class QRCodeScannerView extends ScannerView {
    public QRCodeScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QRCodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeScannerView(Context context) {
        super(context);
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public ViewfinderView createFinderView(Context context) {
        return new QRCodeFinderView(context);
    }

    /**
     * A new factory object is created on each call rather than cached.
     */
    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public ScannerComponentFactory getScannerComponentFactory() {
        return new QRCodeScannerCompoentFactory();
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected String getTitleString(Context context) {
        // The string id is looked up by name at run time through ResUtils, so the resource must
        // exist under exactly this name.
        return context.getString(ResUtils.getStringResId(context, "barcode_scanner_header_title"));
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected void initHelpView(View helpContainer) {
    }
}
