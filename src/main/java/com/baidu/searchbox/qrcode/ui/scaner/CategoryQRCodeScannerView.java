/*
 * Category-switching scanner screen: it supplies a CategoryQRCodeFinderView overlay and the
 * QR-code component factory, returns no title and leaves the help panel untouched.
 */
package com.baidu.searchbox.qrcode.ui.scaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.factory.QRCodeScannerCompoentFactory;
import com.baidu.searchbox.qrcode.ui.factory.ScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.preview.CategoryQRCodeFinderView;
import com.baidu.searchbox.qrcode.ui.preview.IViewfinderView;

public class CategoryQRCodeScannerView extends ScannerView {
    public CategoryQRCodeScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CategoryQRCodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryQRCodeScannerView(Context context) {
        super(context);
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public IViewfinderView createFinderView(Context context) {
        return new CategoryQRCodeFinderView(context);
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public ScannerComponentFactory getScannerComponentFactory() {
        return new QRCodeScannerCompoentFactory();
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected String getTitleString(Context context) {
        // Returns null rather than a resource string, so code calling getTitleString must tolerate
        // null for this view.
        return null;
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected void initHelpView(View helpContainer) {
    }
}
