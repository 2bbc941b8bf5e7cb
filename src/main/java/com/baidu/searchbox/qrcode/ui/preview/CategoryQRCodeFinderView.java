/*
 * Computes a scan frame for category recognition that is centered, shifted 40dp upward in
 * portrait, and square as long as the screen is large enough. It dims everything outside the frame
 * with translucent black and keeps redrawing a cross-shaped scan line every 200 ms. In portrait,
 * calculate also moves a separate layout found in the root view so that it sits 30dp below the
 * frame. That layout change is posted rather than applied immediately, so it only takes effect
 * after calculate has returned.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

public class CategoryQRCodeFinderView extends ViewfinderView {
    /**
     * Upper bound in pixels for each frame side; calculate applies the same 1000 cap as literal
     * values.
     */
    public static final int MAX_FRAME_HEIGHT = 1000;
    public static final int MAX_FRAME_WIDTH = 1000;
    public static Interceptable $ic;
    /**
     * Kept so calculate can resolve resource ids and convert dp to pixels.
     */
    public Context context;
    /**
     * Layout params of qrLayoutView, edited in calculate and then applied by the posted
     * LayoutParamsUpdater.
     */
    public RelativeLayout.LayoutParams finderLayoutParams;
    public View qrLayoutView;

    public CategoryQRCodeFinderView(Context ctx) {
        super(ctx);
        this.context = ctx;
        // Replaces the inherited mBkDrawable with this category's own center image.
        mBkDrawable = ctx.getResources().getDrawable(ResUtils.getDrawableResId(ctx, "barcode_scanner_center_image1"));
    }

    @Override
    protected void calculate(int left, int top, int right, int bottom, Rect res) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39639, this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), res, null}) == null) {
            int x = right - left;
            int y = bottom - top;
            if (BarcodeConfig.isLog()) {
                Log.d("Viewfinder", "calculate(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", x=" + x + ", y=" + y + ")");
            }
            if (PortraitUtils.supportCameraPortrait()) {
                // Portrait example on 1080x1920 at density 3: width 756, then maxheight is
                // min(756, 1344) = 756, so the frame is square, and with offsetY -120 the result
                // is (162, 462, 918, 1218).
                int width = (int) (((float) x) * 0.7f);
                if (width < 175) {
                    width = 175;
                } else if (width > 1000) {
                    width = 1000;
                }
                int height = 175;
                // Bounding the height by the width keeps the frame from being taller than it is
                // wide. A height below 175 stays at 175, so very narrow views can still produce a
                // non-square frame.
                int maxheight = Math.min(width, (int) (((float) y) * 0.7f));
                if (maxheight >= 175) {
                    height = maxheight > 1000 ? 1000 : maxheight;
                }
                // Shift the frame 40dp upwards.
                int offsetY = (int) (getResources().getDisplayMetrics().density * -40.0f);
                int frameLeft = (x - width) / 2;
                int frameTop = offsetY + ((y - height) / 2);
                res.set(frameLeft, frameTop, width + frameLeft, height + frameTop);
                if (BarcodeConfig.isLog()) {
                    Log.d("Viewfinder", "Calculated framing rect: " + res);
                }
                // The layout is looked up in the whole root view on every portrait calculation, so
                // the frame must exist in a hierarchy that contains barcode_scanner_qr_layout.
                this.qrLayoutView = getRootView().findViewById(ResUtils.getIdResId(this.context, "barcode_scanner_qr_layout"));
                this.finderLayoutParams = (RelativeLayout.LayoutParams) this.qrLayoutView.getLayoutParams();
                // In the example above, with density 3, topMargin becomes 1218 + 90 = 1308, just
                // below the frame.
                this.finderLayoutParams.topMargin = res.bottom + DisplayUtils.dip2px(this.context, 30.0f);
                // Posting defers the layout update to the view's message queue, so it runs after
                // this calculation rather than in the middle of it.
                this.qrLayoutView.post(new LayoutParamsUpdater(this));
                return;
            }
            // Landscape mirrors portrait but starts from the height. On 1920x1080, height 756 and
            // maxwidth min(1344, 756) = 756 give a centered square with no upward shift and no
            // layout update.
            int height = (int) (((float) y) * 0.7f);
            if (height < 175) {
                height = 175;
            } else if (height > 1000) {
                height = 1000;
            }
            int width = 175;
            int maxwidth = Math.min((int) (((float) x) * 0.7f), height);
            if (maxwidth >= 175) {
                width = maxwidth > 1000 ? 1000 : maxwidth;
            }
            int frameLeft = (x - width) / 2;
            int frameTop = (y - height) / 2;
            res.set(frameLeft, frameTop, width + frameLeft, height + frameTop);
            if (BarcodeConfig.isLog()) {
                Log.d("Viewfinder", "Calculated framing rect: " + res);
            }
        }
    }

    @Override
    protected void createScanLineIfNeed(ScanLineType type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39640, this, type) == null) {
            // Adds only the $ic hook and otherwise defers to the inherited behavior.
            super.createScanLineIfNeed(type);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39645, this, canvas) == null) {
            super.onDraw(canvas);
            Rect frame = this.mPreviewRect;
            // The alpha of 77 out of 255 dims the area outside the frame to about 30% black.
            Paint p = new Paint();
            p.setColor(Color.argb(77, 0, 0, 0));
            // Top and bottom bands span the full width, and the side bands only cover frame.top to
            // frame.bottom, so the four corners are not painted twice.
            canvas.drawRect(new Rect(0, 0, getMeasuredWidth(), frame.top), p);
            canvas.drawRect(new Rect(0, frame.bottom, getMeasuredWidth(), getMeasuredHeight()), p);
            canvas.drawRect(new Rect(0, frame.top, frame.left, frame.bottom), p);
            canvas.drawRect(new Rect(frame.right, frame.top, getMeasuredWidth(), frame.bottom), p);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39646, this, canvas) == null) {
            createScanLineIfNeed(ScanLineType.CROSS);
            if (this.mScanLine != null) {
                this.mScanLine.draw(canvas);
                // Scheduling a redraw every 200 ms after each draw keeps the scan line animating
                // for as long as one exists.
                postInvalidateDelayed(200);
            }
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        Interceptable interceptable = $ic;
        // The only code here is the $ic hook, so this class draws no tips itself.
        if (interceptable != null) {
            interceptable.invokeL(39647, this, canvas);
        }
    }
}
