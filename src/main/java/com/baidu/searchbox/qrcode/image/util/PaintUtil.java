/*
 * Builds the Paint objects and sizes used to draw a bordered region with corners and guidelines: a
 * translucent background fill, a white stroke border, white corner and guideline paints, a corner
 * circle radius and fixed corner and line thicknesses. Values given in dp are turned into pixels
 * with TypedValue.applyDimension against the context's display metrics. Every method first checks
 * the static $ic hook and returns its result when the hook yields one. Otherwise each Paint method
 * builds a new Paint per call, so callers can change what they get without affecting other
 * callers.
 */
package com.baidu.searchbox.qrcode.image.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * An utility class to create and configure Paint
 *
 */
public class PaintUtil {

    public static Interceptable $ic;

    /**
     * @return a Paint used to fill the whole ViewGroup with color #8C000000.
     */
    public static Paint newBackgroundPaint(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeL passes the context, and a non-null result's objValue is returned instead of
            // a fresh Paint.
            InterceptResult irt = interceptable.invokeL(39043, null, context);
            if (irt != null) {
                return (Paint) irt.objValue;
            }
        }


        Paint newPaint = new Paint();
        // Color.parseColor reads the string as #AARRGGBB, so the leading 8c byte is the alpha (140
        // of 255, about 55% opaque) over black.
        newPaint.setColor(Color.parseColor("#8c000000"));
        return newPaint;
    }

    /**
     * @return a white stroke Paint used to draw the border.
     */
    public static Paint newBorderPaint(final Context context, final boolean draftMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeLZ(39044, null, context, draftMode);
            if (irt != null) {
                return (Paint) irt.objValue;
            }
        }

        // This is the border width in dp; at a density of 3.0, applyDimension turns it into 6 px.
        final float lineThickness = 2.0f;

        // In draft mode this converted value is not used, and the stroke width becomes a fixed 1
        // px at every density.
        final float lineThicknessBorder = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        lineThickness,
                        context.getResources().getDisplayMetrics());

        // Select which value to use in this paint since we only have one thickness for
        // this paint.
        final float finalVal = draftMode ? 1.0f : lineThicknessBorder;

        final Paint newPaint = new Paint();
        newPaint.setColor(Color.parseColor("#FFFFFFFF"));
        newPaint.setStrokeWidth(finalVal);
        // STROKE style makes shapes drawn with this paint appear as outlines rather than filled
        // areas.
        newPaint.setStyle(Paint.Style.STROKE);
        return newPaint;
    }


    /**
     * @return a white anti-aliased Paint used to draw the corners
     */
    public static Paint newCornerPaint(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeL(39045, null, context);
            if (irt != null) {
                return (Paint) irt.objValue;
            }
        }
        final float lineThickness = 5.0f;

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                lineThickness,
                context.getResources().getDisplayMetrics());

        // Keeps the default FILL style with anti-aliasing on, so shapes such as the corner circles
        // get smooth filled edges.
        final Paint newPaint = new Paint();
        newPaint.setColor(Color.WHITE);
        newPaint.setAntiAlias(true);
        return newPaint;
    }

    /**
     * @return the radius (in pixels) of the circles drawn at the corners
     */
    public static float getCornerCircleRadius(final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeL(39040, null, context);
            if (irt != null) {
                return irt.floatValue;
            }
        }

        // The radius is 10.7 dp, so at density 2.0 it is 21.4 px; the float result is not rounded.
        final float lineThicknessCorner = 10.7f;

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                lineThicknessCorner,
                context.getResources().getDisplayMetrics());
    }


    /**
     * @return a Paint used to fill guidelines.
     */
    public static Paint newGuidelinePaint() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeV(39046, null);
            if (irt != null) {
                return (Paint) irt.objValue;
            }
        }
        final Paint newPaint = new Paint();
        newPaint.setColor(Color.parseColor("#FFFFFFFF"));
        // The stroke width is given in pixels, not dp, so guidelines stay one pixel wide on every
        // screen density.
        newPaint.setStrokeWidth(1);
        return newPaint;
    }

    /**
     * @return the rectangle corner thickness.
     */
    public static float getCornerThickness() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeV(39041, null);
            if (irt != null) {
                return irt.floatValue;
            }
        }

        // Returned as-is without dp conversion, unlike getCornerCircleRadius, so this value does
        // not scale with screen density.
        return 5f;
    }

    /**
     * @return the line thickness.
     */
    public static float getLineThickness() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult irt = interceptable.invokeV(39042, null);
            if (irt != null) {
                return irt.floatValue;
            }
        }

        // This value is also unconverted; newBorderPaint converts its own 2 dp constant rather
        // than calling this method.
        return 2f;
    }
}
