/*
 * Extends the base viewfinder with a scan frame about 70% of the view's size, clamped to 175–600
 * pixels, plus a cross-style scan line and a tip drawn above the frame. calculate writes the frame
 * into the Rect it is given. onDrawScannerLine redraws the line every 200 ms, and onDrawTips
 * places mScanTipView relative to mPreviewRect. Each overridden method first asks the static $ic
 * hook and skips its own work when the hook returns a non-null result.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.baidu.searchbox.qrcode.config.ActionBarType;
import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

public class QRCodeFinderView extends ViewfinderView {
    public static Interceptable $ic;
    /**
     * Vertical gap in pixels between the tip's bottom and the frame's top; only 5 on short
     * displays.
     */
    public final int tipBottomMargin;
    /**
     * Read from a dimension resource; used only when the tip is centred between the title bar and
     * the frame.
     */
    public int titleBarHeight;

    public QRCodeFinderView(Context context) {
        super(context);
        this.titleBarHeight = 0;
        Resources resource = context.getResources();
        // Displays 320 pixels tall or less get a fixed 5-pixel margin instead of the resource
        // value.
        if (DisplayUtils.getDisplayHeight(context) > 320) {
            this.tipBottomMargin = resource.getDimensionPixelSize(ResUtils.getDimenResId(context, "barcode_scanner_center_text_bottom_margin"));
        } else {
            this.tipBottomMargin = 5;
        }
        this.titleBarHeight = resource.getDimensionPixelSize(ResUtils.getDimenResId(context, "qingpai_titlebar_height"));
    }

    @Override
    protected void calculate(int left, int top, int right, int bottom, Rect rect) {
        int frameWidth;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(39675, this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), rect, null}) != null) {
                return;
            }
        }
        int x = right - left;
        int y = bottom - top;
        if (BarcodeConfig.isLog()) {
            Log.d(TAG, "calculate(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", x=" + x + ", y=" + y + ")");
        }
        // Portrait sizing starts from the width, so the frame is never taller than it is wide.
        if (PortraitUtils.supportCameraPortrait()) {
            frameWidth = (int) (((float) x) * 0.7f);
            if (frameWidth < 175) {
                frameWidth = 175;
            } else if (frameWidth > 600) {
                frameWidth = 600;
            }
            int frameHeight = Math.min(frameWidth, (int) (((float) y) * 0.7f));
            if (frameHeight < 175) {
                frameHeight = 175;
            } else if (frameHeight > 600) {
                frameHeight = 600;
            }
            // Shift the frame slightly upwards.
            int verticalShift = (int) (getResources().getDisplayMetrics().density * -20.0f);
            int leftOffset = (x - frameWidth) / 2;
            int topOffset = ((y - frameHeight) / 2) + verticalShift;
            rect.set(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);
            if (BarcodeConfig.isLog()) {
                Log.d(TAG, "Calculated framing rect: " + rect);
                return;
            }
            return;
        }
        // Other orientations start from the height and cap the width at it. Example: x=1920,
        // y=1080 gives height 756→600, width 1344→600, and the rect (660,240,1260,840).
        int frameHeight2 = (int) (((float) y) * 0.7f);
        if (frameHeight2 < 175) {
            frameHeight2 = 175;
        } else if (frameHeight2 > 600) {
            frameHeight2 = 600;
        }
        frameWidth = (int) (((float) x) * 0.7f);
        if (frameWidth < 175) {
            frameWidth = 175;
        } else if (frameWidth > 600) {
            frameWidth = 600;
        }
        frameWidth = Math.min(frameWidth, frameHeight2);
        if (frameWidth < 175) {
            frameWidth = 175;
        } else if (frameWidth > 600) {
            frameWidth = 600;
        }
        // If the view is smaller than 175 on an axis, the offset goes negative and the frame
        // extends past that edge.
        int leftOffset = (x - frameWidth) / 2;
        int topOffset = (y - frameHeight2) / 2;
        rect.set(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight2);
        if (BarcodeConfig.isLog()) {
            Log.d(TAG, "Calculated framing rect: " + rect);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39678, this, canvas) == null) {
            createScanLineIfNeed(ScanLineType.CROSS);
            if (this.mScanLine != null) {
                this.mScanLine.draw(canvas);
                // Schedules the next frame, so the line keeps animating for as long as mScanLine
                // exists.
                postInvalidateDelayed(200);
            }
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39679, this, canvas) == null) {
            if (this.mScanTipView != null) {
                canvas.save();
                int tipHeight = this.mScanTipView.getMeasuredHeight();
                int leftOffset = this.mPreviewRect.top - tipHeight;
                // Puts the tip's bottom tipBottomMargin above the frame. Example: top=600, tip
                // height 50, margin 30 gives a translation of 520.
                int topOffset = leftOffset - this.tipBottomMargin;
                if (this.mBarcodeConfig != null && PortraitUtils.supportCameraPortrait() && this.mBarcodeConfig.getActionBarType() == ActionBarType.ACTION_BAR_CENTER_HIGHLIGHT) {
                    // Centres the tip between the title bar and the frame. Example: top=600,
                    // titleBarHeight=150, tip height 50 gives (600+150)/2−25=350.
                    topOffset = (int) (((((float) this.mPreviewRect.top) + ((float) this.titleBarHeight)) / 2.0f) - (((float) tipHeight) / 2.0f));
                }
                // Only a vertical translation, so the tip keeps its own horizontal layout.
                canvas.translate(0.0f, (float) topOffset);
                this.mScanTipView.draw(canvas);
                canvas.restore();
            }
        }
    }
}
