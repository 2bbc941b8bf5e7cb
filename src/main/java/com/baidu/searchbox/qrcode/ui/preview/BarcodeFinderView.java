/*
 * Works out where the barcode scan frame sits inside the preview bounds and draws a straight scan
 * line and a tip view on top of ViewfinderView. The constructor reads three pixel sizes once,
 * calculate then turns the preview size into a centered frame of 175 to 600 pixels per side, and
 * on portrait-capable devices adjustFrameRect widens that frame out to the fixed left margin.
 * onDrawTips places the tip view relative to mPreviewRect.top, and onDrawFinder adds nothing of
 * its own.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BarcodeFinderView extends ViewfinderView {
    /**
     * Static interception hook: when non-null, each method below offers it the call first and
     * skips its own code if it returns a non-null result.
     */
    public static Interceptable $ic;
    /**
     * Pixels reserved for the action bar, zero on portrait-capable devices; calculate subtracts it
     * from the width before centering the frame.
     */
    public final int actionBarOffset;
    /**
     * Vertical gap in pixels between the bottom of the tip view and the top of the frame.
     */
    public final int centerTextBottomMargin;
    public final int frameLeftMargin;

    public BarcodeFinderView(Context ctx) {
        super(ctx);
        Resources resources = ctx.getResources();
        if (!PortraitUtils.supportCameraPortrait()) {
            this.actionBarOffset = resources.getDimensionPixelSize(ResUtils.getDimenResId(ctx, "barcode_scanner_actionbar_height"));
        } else {
            this.actionBarOffset = 0;
        }
        // Portrait-capable and other devices read different margin resources, so the same view can
        // have two margin sizes.
        this.frameLeftMargin = resources.getDimensionPixelSize(PortraitUtils.supportCameraPortrait() ? ResUtils.getDimenResId(ctx, "barcode_scanner_frame_left_margin") : ResUtils.getDimenResId(ctx, "barcode_scanner_frame_left_margin_v7"));
        // A display height of 320 or less skips the resource and uses a fixed gap of 5 pixels.
        if (DisplayUtils.getDisplayHeight(ctx) > 320) {
            this.centerTextBottomMargin = resources.getDimensionPixelSize(ResUtils.getDimenResId(ctx, "barcode_scanner_center_text_bottom_margin"));
        } else {
            this.centerTextBottomMargin = 5;
        }
    }

    /**
     * Stretches the frame horizontally so its left edge sits on frameLeftMargin and its right edge
     * moves out by the same amount, keeping it centered; returns false and changes nothing when fr
     * is null.
     */
    protected boolean adjustFrameRect(Rect fr) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(39630, this, fr)) != null) {
            return invokeL.booleanValue;
        }
        if (fr != null) {
            int wr = fr.width();
            // With frameLeftMargin 60 and a 600-wide frame at left 240, outPad is 180, so left
            // becomes 60 and right becomes 600 + 60 + 360 = 1020, which is the view width minus
            // the margin on a 1080-wide view.
            int outPad = fr.left - this.frameLeftMargin;
            fr.left = this.frameLeftMargin;
            fr.right = wr + fr.left + (outPad * 2);
            return true;
        }
        return false;
    }

    @Override
    protected void calculate(int left, int top, int right, int bottom, Rect outResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39631, this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), outResult, null}) == null) {
            int x = right - left;
            int y = bottom - top;
            if (BarcodeConfig.isLog()) {
                Log.d("Viewfinder", "calculate(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", x=" + x + ", y=" + y + ")");
            }
            // 175 is the floor for the height, so a scaled height below 175 leaves this value
            // unchanged; both branches share it.
            int height = 175;
            if (PortraitUtils.supportCameraPortrait()) {
                // Portrait example on a 1080x1920 view with no action bar offset: width 756 is
                // capped to 600, height 768 is capped to 600, giving frameLeft 240 and frameTop
                // 660 before adjustFrameRect widens it.
                int width = (int) (((float) x) * 0.7f);
                if (width < 175) {
                    width = 175;
                } else if (width > 600) {
                    width = 600;
                }
                int scaledHeight = (int) (((float) y) * 0.4f);
                if (scaledHeight >= 175) {
                    height = scaledHeight > 600 ? 600 : scaledHeight;
                }
                // Subtracting actionBarOffset centers the frame in the width left over after the
                // action bar, not in the full view width.
                int frameLeft = ((x - this.actionBarOffset) - width) / 2;
                int frameTop = (y - height) / 2;
                outResult.set(frameLeft, frameTop, frameLeft + width, frameTop + height);
                // The boolean result is ignored; with a non-null outResult the frame is always
                // widened here.
                adjustFrameRect(outResult);
            } else {
                // Width is whatever lies between the two side margins minus the action bar. For
                // example, x 800, margin 40 and offset 48 give 672, which is capped to 600, and
                // frameLeft is (800 - 48 - 600) / 2 = 76.
                int width = (x - (this.frameLeftMargin * 2)) - this.actionBarOffset;
                if (width < 175) {
                    width = 175;
                } else if (width > 600) {
                    width = 600;
                }
                int scaledHeight = (int) (((float) y) * 0.4f);
                if (scaledHeight >= 175) {
                    height = scaledHeight > 600 ? 600 : scaledHeight;
                }
                int frameLeft = ((x - this.actionBarOffset) - width) / 2;
                int frameTop = (y - height) / 2;
                outResult.set(frameLeft, frameTop, frameLeft + width, frameTop + height);
            }
            if (BarcodeConfig.isLog()) {
                Log.d("Viewfinder", "Calculated framing rect: " + outResult);
            }
        }
    }

    @Override
    protected void onDrawFinder(Canvas canvas) {
        // The only code here is the $ic hook, so this class adds no finder drawing of its own on
        // top of whatever the hook does.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39633, this, canvas);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39634, this, canvas) == null) {
            // Requests a straight-line scan line; mScanLine is checked afterwards because it can
            // still be null.
            createScanLineIfNeed(ScanLineType.LINE);
            if (this.mScanLine != null) {
                this.mScanLine.draw(canvas);
            }
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39635, this, canvas) == null) {
            if (this.mScanTipView != null) {
                // save and restore keep the translation from leaking into anything drawn on this
                // canvas later.
                canvas.save();
                // Place the tip view above the frame, separated by the bottom margin.
                canvas.translate(0.0f, (float) (this.mPreviewRect.top - this.mScanTipView.getMeasuredHeight() - this.centerTextBottomMargin));
                this.mScanTipView.draw(canvas);
                canvas.restore();
            }
        }
    }
}
