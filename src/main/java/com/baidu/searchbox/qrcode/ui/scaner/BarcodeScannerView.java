/*
 * Adapts the shared scanner view to barcode scanning. It overrides ScannerView members to supply a
 * barcode finder overlay, a QR code component factory, a barcode header title and barcode help
 * content. Every string, id, dimension and drawable is looked up by name through ResUtils, so the
 * named resources must exist at runtime.
 */
package com.baidu.searchbox.qrcode.ui.scaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.qrcode.ui.factory.QRCodeScannerCompoentFactory;
import com.baidu.searchbox.qrcode.ui.factory.ScannerComponentFactory;
import com.baidu.searchbox.qrcode.ui.preview.BarcodeFinderView;
import com.baidu.searchbox.qrcode.ui.preview.ViewfinderView;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;

public class BarcodeScannerView extends ScannerView {
    public BarcodeScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarcodeScannerView(Context context) {
        super(context);
    }

    /**
     * A new overlay object is built on each call; nothing is cached here.
     */
    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public ViewfinderView createFinderView(Context context) {
        return new BarcodeFinderView(context);
    }

    /**
     * Barcode mode uses the same QR code component factory class, and each call creates a fresh
     * instance.
     */
    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    public ScannerComponentFactory getScannerComponentFactory() {
        return new QRCodeScannerCompoentFactory();
    }

    /**
     * The string id is resolved from its name at runtime, so a renamed resource is not caught at
     * compile time.
     */
    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected String getTitleString(Context context) {
        return context.getString(ResUtils.getStringResId(context, "barcode_scanner_header_title2"));
    }

    @Override // com.baidu.searchbox.qrcode.ui.ScannerView
    protected void initHelpView(View helpContainer) {
        Context context = helpContainer.getContext();
        // The cast requires the help container to sit inside a RelativeLayout; any other parent
        // causes a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helpContainer.getLayoutParams();
        int dimensionId = ResUtils.getDimenResId(context, "barcode_help_height_barcode");
        // The height changes only when portrait camera is supported; otherwise the existing height
        // is kept, though the params are still set again below.
        if (PortraitUtils.supportCameraPortrait()) {
            layoutParams.height = context.getResources().getDimensionPixelSize(dimensionId);
        }
        helpContainer.setLayoutParams(layoutParams);
        ((ImageView) helpContainer.findViewById(ResUtils.getIdResId(context, "barcode_help_sample"))).setImageResource(ResUtils.getDrawableResId(context, "barcode_help_sample_barcode"));
        ((TextView) helpContainer.findViewById(ResUtils.getIdResId(context, "barcode_help_sample_description"))).setText(ResUtils.getStringResId(context, "barcode_help_sample_description2"));
        ((TextView) helpContainer.findViewById(ResUtils.getIdResId(context, "barcode_help_content_description"))).setText(ResUtils.getStringResId(context, "barcode_help_content_scanner_description2"));
        // Hides this second scanner help block.
        helpContainer.findViewById(ResUtils.getIdResId(context, "barcode_help_content_scanner2")).setVisibility(View.GONE);
    }
}
