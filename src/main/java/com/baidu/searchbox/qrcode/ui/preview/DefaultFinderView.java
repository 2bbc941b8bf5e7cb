/*
 * Computes a large scan frame that takes up to 90% of the shorter preview side and is usually
 * square. It is centered and, in portrait, shifted 40dp upward. The finder, scan line and tip
 * drawing hooks contain only the $ic interception check, so this class adds none of that drawing
 * itself.
 */
package com.baidu.searchbox.qrcode.ui.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.baidu.searchbox.qrcode.config.BarcodeConfig;
import com.baidu.searchbox.qrcode.utils.PortraitUtils;
import com.baidu.titan.runtime.Interceptable;

public class DefaultFinderView extends ViewfinderView {
    /**
     * Upper bound in pixels for each frame side; calculate writes the 1000 cap as literal values.
     */
    public static final int MAX_FRAME_HEIGHT = 1000;
    public static final int MAX_FRAME_WIDTH = 1000;
    public static Interceptable $ic;

    public DefaultFinderView(Context ctx) {
        super(ctx);
    }

    @Override
    protected void calculate(int left, int top, int right, int bottom, Rect res) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39650, this, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), res, null}) == null) {
            int x = right - left;
            int y = bottom - top;
            if (BarcodeConfig.isLog()) {
                Log.d("Viewfinder", "calculate(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", x=" + x + ", y=" + y + ")");
            }
            if (PortraitUtils.supportCameraPortrait()) {
                // Portrait example on 1080x1920 at density 3: width 972, height min(972, 1728) =
                // 972, frameLeft 54 and frameTop -120 + 474 = 354. A view narrower than 175 pixels
                // gives a negative frameLeft, since width never drops below 175.
                int width = (int) (((float) x) * 0.9f);
                if (width < 175) {
                    width = 175;
                } else if (width > 1000) {
                    width = 1000;
                }
                int height = 175;
                int maxheight = Math.min(width, (int) (((float) y) * 0.9f));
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
                return;
            }
            // Landscape starts from the height: on 1280x720, height 648 and maxwidth min(1152,
            // 648) = 648 give a 648 square at (316, 36).
            int height = (int) (((float) y) * 0.9f);
            if (height < 175) {
                height = 175;
            } else if (height > 1000) {
                height = 1000;
            }
            int width = 175;
            int maxwidth = Math.min((int) (((float) x) * 0.9f), height);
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
    protected void onDrawFinder(Canvas canvas) {
        Interceptable interceptable = $ic;
        // Nothing is drawn here beyond what the $ic hook may do; the same holds for the two
        // drawing methods below.
        if (interceptable != null) {
            interceptable.invokeL(39652, this, canvas);
        }
    }

    @Override
    protected void onDrawScannerLine(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39653, this, canvas);
        }
    }

    @Override
    protected void onDrawTips(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(39654, this, canvas);
        }
    }
}
