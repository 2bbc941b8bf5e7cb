/*
 * Draws a viewfinder made of a semi-transparent white 3x3 grid spanning the whole view. The frame
 * is sized from the full view dimensions clamped to 175–600 pixels, and a tip is turned to follow
 * rotation. onRotationChanged stores the rotation, re-measures and lays out mScanTipView, then
 * invalidates. The next onDrawTips then draws the tip turned along a side edge, and a rotation of
 * 0 draws none. needAnimation answers false and createScanLineIfNeed creates nothing, unless the
 * static $ic hook returns a result first.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.qrcode.ui.widget.RotateObserver;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class QuestionFinderView extends ViewfinderView implements RotateObserver {
    public static Interceptable $ic;
    public final int alpha;
    public final int lineAlpha;
    /**
     * White at alpha 191 (about 75% opaque); set once into paint as the grid colour.
     */
    public int lineColor;
    public final int lineWidth;
    public Paint paint;
    /**
     * Last value passed to onRotationChanged, used directly as degrees for canvas.rotate. 0 means
     * no tip.
     */
    public int rotation;
    /**
     * Gap in pixels between the rotated tip and the side edge; 5 on displays 320 pixels tall or
     * less.
     */
    public final int tipMargin;
    public int tipSpacing;
    public final int innerStrokeWidth;
    public final int angle;

    public QuestionFinderView(Context context) {
        super(context);
        this.alpha = 255;
        this.lineAlpha = 191;
        this.lineColor = Color.argb(191, 255, 255, 255);
        this.lineWidth = 3;
        this.innerStrokeWidth = 2;
        this.angle = 90;
        this.tipSpacing = 2;
        Resources resource = context.getResources();
        if (DisplayUtils.getDisplayHeight(context) > 320) {
            this.tipMargin = resource.getDimensionPixelSize(ResUtils.getDimenResId(context, "barcode_scanner_center_text_bottom_margin"));
        } else {
            this.tipMargin = 5;
        }
        if (this.paint == null) {
            // One anti-aliased Paint shared by all four grid lines.
            this.paint = new Paint();
            this.paint.setColor(this.lineColor);
            this.paint.setAntiAlias(true);
        }
    }

    @Override
    protected void calculate(int left, int top, int right, int bottom, Rect rect) {
        int frameWidth;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(39682, this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), rect, null});
            if (invokeCommon != null) {
                return;
            }
        }
        int x = right - left;
        int y = bottom - top;
        if (BarcodeConfig.isLog()) {
            Log.d(TAG, "calculate(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", x=" + x + ", y=" + y + ")");
        }
        if (PortraitUtils.supportCameraPortrait()) {
            // Portrait uses the whole width, clamped. Example: x=1080, y=1920 gives width 600 and
            // height min(600,1920)=600. The rect is (240,660,840,1260), with no shift.
            if (x < 175) {
                frameWidth = 175;
            } else if (x > 600) {
                frameWidth = 600;
            } else {
                frameWidth = x;
            }
            int frameHeight = Math.min(frameWidth, y);
            if (frameHeight < 175) {
                frameHeight = 175;
            } else if (frameHeight > 600) {
                frameHeight = 600;
            }
            // Multiplying by 0 makes the shift always 0, so the frame stays vertically centred.
            int verticalShift = (int) (getResources().getDisplayMetrics().density * 0.0f);
            int leftOffset = (x - frameWidth) / 2;
            int topOffset = ((y - frameHeight) / 2) + verticalShift;
            rect.set(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);
            if (BarcodeConfig.isLog()) {
                Log.d(TAG, "Calculated framing rect: " + rect);
                return;
            }
            return;
        }
        int frameHeight;
        // Other orientations clamp the height first, then cap the width at it. Example: x=1920,
        // y=1080 gives height 600, width min(1920,600)=600, and the rect (660,240,1260,840).
        if (y < 175) {
            frameHeight = 175;
        } else if (y > 600) {
            frameHeight = 600;
        } else {
            frameHeight = y;
        }
        frameWidth = Math.min(x, frameHeight);
        if (frameWidth < 175) {
            frameWidth = 175;
        } else if (frameWidth > 600) {
            frameWidth = 600;
        }
        int leftOffset = (x - frameWidth) / 2;
        int topOffset = (y - frameHeight) / 2;
        rect.set(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);
        if (BarcodeConfig.isLog()) {
            Log.d(TAG, "Calculated framing rect: " + rect);
        }
    }

    // This finder never creates a scan line.
    @Override
    protected void createScanLineIfNeed(ScanLineType type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39683, this, type) == null) {
            return;
        }
    }

    @Override
    public boolean needAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39688, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return false;
    }

    // Draws a 3x3 grid over the whole view.
    @Override
    protected void onDrawFinder(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39689, this, canvas) == null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Integer division places the lines at whole pixels. Example: width 1000 gives x1=333
            // and x2=666.
            int x1 = width / 3;
            int x2 = (width / 3) * 2;
            canvas.drawLine((float) x1, 0.0f, (float) x1, (float) height, this.paint);
            canvas.drawLine((float) x2, 0.0f, (float) x2, (float) height, this.paint);
            int y1 = height / 3;
            int y2 = (height / 3) * 2;
            canvas.drawLine(0.0f, (float) y1, (float) width, (float) y1, this.paint);
            canvas.drawLine(0.0f, (float) y2, (float) width, (float) y2, this.paint);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39690, this, canvas) == null) {
            // createScanLineIfNeed here creates nothing, so a line is drawn only if mScanLine is
            // already non-null.
            createScanLineIfNeed(ScanLineType.CROSS);
            if (this.mScanLine != null) {
                this.mScanLine.draw(canvas);
                postInvalidateDelayed(200);
            }
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        int wTipView;
        int yPos;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39691, this, canvas) == null) {
            // The tip is drawn only once a non-zero rotation has been reported.
            if (this.mScanTipView != null && this.rotation != 0) {
                canvas.save();
                if (this.rotation > 0) {
                    // For 90 degrees, rotating moves the tip's height to the left of the origin.
                    // It therefore spans tipMargin to tipMargin plus its height from the left
                    // edge. Its length runs downward from (height − tip width)/2, which centres it
                    // vertically.
                    wTipView = this.mScanTipView.getMeasuredHeight() + this.tipMargin;
                    yPos = (getMeasuredHeight() - this.mScanTipView.getMeasuredWidth()) / 2;
                } else {
                    // For a negative rotation such as −90, the tip's height extends to the right,
                    // ending tipMargin from the right edge. Its length runs upward from (height +
                    // tip width)/2, which again centres it.
                    wTipView = (getMeasuredWidth() - this.tipMargin) - this.mScanTipView.getMeasuredHeight();
                    yPos = (getMeasuredHeight() + this.mScanTipView.getMeasuredWidth()) / 2;
                }
                canvas.translate((float) wTipView, (float) yPos);
                // The rotation pivots on the translated origin, which is why the offsets above
                // already account for the turned size.
                canvas.rotate((float) this.rotation);
                this.mScanTipView.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onRotationChanged(int rotation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(39692, this, rotation) == null) {
            this.rotation = rotation;
            // Spec size 0 with mode 0 is UNSPECIFIED, so the tip measures at its natural size.
            this.mScanTipView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // Laying out at its measured size gives the tip bounds, so the later direct draw
            // renders it in full.
            this.mScanTipView.layout(0, 0, this.mScanTipView.getMeasuredWidth(), this.mScanTipView.getMeasuredHeight());
            invalidate();
        }
    }
}
