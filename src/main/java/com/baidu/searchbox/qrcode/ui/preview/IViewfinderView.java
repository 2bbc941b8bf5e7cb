package com.baidu.searchbox.qrcode.ui.preview;

import android.graphics.Rect;
import android.view.View;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;

/**
 * The viewfinder drawn over the camera preview: it marks the part of the frame that is decoded.
 */
public interface IViewfinderView {

    /** @return the decoded part of the view, in view pixels */
    Rect getPreviewRect();

    /** @return the view to add over the preview */
    View getView();

    /** @return whether the finder animates while scanning */
    boolean needAnimation();

    void setBarcodeConfig(BarcodeConfig config);

    /** Places tipView, the hint shown with the finder. */
    void setScanTipView(View tipView);
}
