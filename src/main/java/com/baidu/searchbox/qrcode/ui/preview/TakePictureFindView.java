/*
 * Finder view that draws nothing and leaves the preview rect as the empty Rect made by the base
 * constructor, so layout and each draw pass produce no frame, scan line or tip.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.baidu.titan.runtime.Interceptable;

public class TakePictureFindView extends ViewfinderView {
    public static Interceptable $ic;

    public TakePictureFindView(Context context) {
        super(context);
    }

    // The preview rect is left unchanged.
    @Override
    protected void calculate(int l, int t, int r, int b, Rect rect) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's result is ignored; with or without it, mPreviewRect keeps its empty
            // value, so getPreviewRect reports 0x0.
            interceptable.invokeCommon(39695, this, new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b), rect, null});
        }
    }

    @Override
    protected void onDrawFinder(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39696, this, canvas);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39697, this, canvas);
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39698, this, canvas);
        }
    }
}
