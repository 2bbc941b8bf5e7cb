/*
 * Base class for the finder views drawn over the scanner preview. onLayout asks the subclass to
 * compute the scan frame into mPreviewRect whenever the layout changes. onDraw then draws the
 * background image in that frame, the scan line and the tip text, in that order, through methods
 * that subclasses override. A scan line is created on first request and bound to that preview
 * rect. setBarcodeConfig and setScanTipView supply the config and tip view that subclasses read
 * while drawing.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.config.ScanLineType;
import com.baidu.searchbox.qrcode.ui.scanline.ScanLine;
import com.baidu.searchbox.qrcode.ui.scanline.ScanLineFactory;
import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class ViewfinderView extends View implements IViewfinderView {
    public static final long ANIMATION_DELAY = 200;
    /**
     * Frame size bounds in pixels; the subclasses shown here clamp to the same 175..600 range
     * using literals.
     */
    public static final int MAX_FRAME_HEIGHT = 600;
    public static final int MAX_FRAME_WIDTH = 600;
    public static final int MIN_FRAME_HEIGHT = 175;
    public static final int MIN_FRAME_WIDTH = 175;
    public static final int[] SCANNER_ALPHA = new int[]{0, 20, 40, 60, 80, 100, 120, 140, 160, 180, 200, 180, 160, 140, 120, 100, 80, 60, 40, 20};
    public static final String TAG = "Viewfinder";
    /**
     * Optional static hook checked first by most methods here; a non-null result from it replaces
     * the method body.
     */
    public static Interceptable $ic;
    public Drawable mBkDrawable;
    public BarcodeConfig mBarcodeConfig;
    /**
     * Filled in place by calculate during onLayout; it stays empty until the first changed layout.
     */
    public Rect mPreviewRect;
    public ScanLine mScanLine;
    public View mScanTipView;
    /**
     * UNKNOWN until a scan line is requested; once it becomes NONE, no further scan line is
     * created.
     */
    public ScanLineType scanLineType;

    protected abstract void calculate(int left, int top, int right, int bottom, Rect rect);

    protected abstract void onDrawScannerLine(Canvas canvas);

    protected abstract void onDrawTips(Canvas canvas);

    public ViewfinderView(Context context) {
        super(context);
        this.mPreviewRect = new Rect();
        this.scanLineType = ScanLineType.UNKNOWN;
        // Background image that onDrawFinder stretches over the preview rect.
        this.mBkDrawable = context.getResources().getDrawable(ResUtils.getDrawableResId(context, "barcode_scanner_center_image"));
    }

    protected void createScanLineIfNeed(ScanLineType type) {
        Interceptable interceptable = $ic;
        // A line is created at most once; if the factory returns null for a type other than NONE,
        // the next request tries again.
        if ((interceptable == null || interceptable.invokeL(39702, this, type) == null) && this.scanLineType != ScanLineType.NONE && this.mScanLine == null) {
            // A configured scan line type wins over the requested one unless it is UNKNOWN.
            ScanLineType configuredType = this.mBarcodeConfig != null ? this.mBarcodeConfig.getScanLineType() : type;
            if (configuredType != ScanLineType.UNKNOWN) {
                type = configuredType;
            }
            // Recorded even when the factory returns null, so a NONE type stops later attempts.
            this.scanLineType = type;
            this.mScanLine = ScanLineFactory.newScanLine(getContext(), type);
            if (this.mScanLine != null) {
                this.mScanLine.setHostView(this);
                // The line gets this view as its host and, as its bound, the preview rect that
                // layout fills.
                this.mScanLine.setBound(this.mPreviewRect);
            }
        }
    }

    @Override
    public Rect getPreviewRect() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39704, this);
            if (invokeV != null) {
                return (Rect) invokeV.objValue;
            }
        }
        return this.mPreviewRect;
    }

    @Override
    public View getView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(39705, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        return this;
    }

    /**
     * A plain finder draws its scan line on each frame and has no page animation.
     */
    @Override
    public boolean needAnimation() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39706, this, canvas) == null) {
            // The order matters: the background goes first, then the scan line over it, then the
            // tip on top.
            onDrawFinder(canvas);
            onDrawScannerLine(canvas);
            onDrawTips(canvas);
        }
    }

    protected void onDrawFinder(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39707, this, canvas) == null) {
            Rect frame = this.mPreviewRect;
            if (this.mBkDrawable != null) {
                // Stretches the image to the frame; before the first layout the rect is empty, so
                // nothing visible is drawn.
                this.mBkDrawable.setBounds(frame);
                this.mBkDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(39710, this, new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), null});
            if (invokeCommon != null) {
                return;
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout recomputes the frame; the bounds are parent-relative, and the
        // subclasses use only their differences.
        if (changed) {
            calculate(left, top, right, bottom, this.mPreviewRect);
        }
    }

    @Override
    public void setBarcodeConfig(BarcodeConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39712, this, config) == null) {
            this.mBarcodeConfig = config;
        }
    }

    @Override
    public void setScanTipView(View tipView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39713, this, tipView) == null) {
            this.mScanTipView = tipView;
        }
    }
}
