/*
 * Draws a bitmap clipped to a rounded rectangle, optionally inside a solid border ring, placed
 * according to an ImageView scale type. The static helpers turn any Drawable, including each layer
 * of a TransitionDrawable, into a bitmap and wrap it in this class. Layout happens in
 * updateShaderMatrix, which runs on bounds changes and on scale-type changes: it fills outerRect,
 * innerRect and mShaderMatrix from viewRect, and draw then reads them. Each method except the
 * constructor first offers the call to the static $ic Interceptable, and a non-null result from it
 * replaces the method's own work.
 */
package com.baidu.searchbox.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RoundedDrawable extends Drawable {
    public static Interceptable $ic;
    /**
     * Source rectangle in bitmap pixels, (0, 0, width, height); it is fixed after construction and
     * is the from-rect of every matrix mapping.
     */
    public final RectF bitmapRect;
    public final int mBitmapHeight;
    public final Paint bitmapPaint;
    public final BitmapShader mBitmapShader;
    public final int mBitmapWidth;
    public final Paint borderPaint;
    /**
     * Copy of the drawable's bounds, set in onBoundsChange; it stays empty until then.
     */
    public final RectF viewRect;
    public float mCornerRadius;
    public int borderWidth;
    public int mBorderColor;
    /**
     * Area filled by the border paint: for FIT_XY, CENTER and CENTER_CROP it matches viewRect, and
     * for CENTER_INSIDE and the FIT_ types it is the bitmap's mapped footprint.
     */
    public final RectF outerRect;
    /**
     * outerRect shrunk by borderWidth on each side; the bitmap is drawn into this area.
     */
    public final RectF innerRect;
    /**
     * Maps bitmap pixels into drawable coordinates; it is recomputed by updateShaderMatrix and
     * installed as the shader's local matrix.
     */
    public final Matrix mShaderMatrix;

    public ImageView.ScaleType scaleType;

    /**
     * Every rectangle except bitmapRect starts empty, so nothing visible is drawn until bounds are
     * set and onBoundsChange lays the bitmap out. CLAMP tiling repeats the bitmap's edge pixels
     * wherever the matrix leaves part of innerRect uncovered, as CENTER does when the bitmap is
     * smaller than the view.
     */
    public RoundedDrawable(Bitmap bitmap, float cornerRadius, int borderWidth, int borderColor) {
        super();
        this.viewRect = new RectF();
        this.innerRect = new RectF();
        this.bitmapRect = new RectF();
        this.outerRect = new RectF();
        this.mShaderMatrix = new Matrix();
        this.scaleType = ImageView.ScaleType.FIT_XY;
        this.borderWidth = borderWidth;
        this.mBorderColor = borderColor;
        this.mBitmapWidth = bitmap.getWidth();
        this.mBitmapHeight = bitmap.getHeight();
        this.bitmapRect.set(0.0F, 0.0F, this.mBitmapWidth, this.mBitmapHeight);
        this.mCornerRadius = cornerRadius;
        this.mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.mBitmapShader.setLocalMatrix(this.mShaderMatrix);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setShader(this.mBitmapShader);
        // borderPaint keeps the default fill style, so draw paints the whole outer rounded rect in
        // the border color and the bitmap then covers all of it except a ring borderWidth wide.
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.mBorderColor);
        this.borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable; otherwise it rasterizes the
     * drawable at its intrinsic size into a new ARGB_8888 bitmap. Returns null when either
     * intrinsic dimension is zero or negative. The drawable must be non-null.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(7303, null, drawable);
            if (invokeL != null) {
                return (Bitmap) invokeL.objValue;
            }
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            Bitmap bitmap2 = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            // Changes the source drawable's bounds as a side effect, so that it fills the whole
            // new bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = bitmap2;
        }
        return bitmap;
    }

    /**
     * Wraps drawable in a RoundedDrawable with the given style, or returns the input unchanged
     * when it is null or cannot be turned into a bitmap. A null scaleType leaves the default
     * FIT_XY.
     */
    public static Drawable createRoundedDrawable(Drawable drawable, ImageView.ScaleType scaleType, float cornerRadius, int borderWidth, int borderColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon =
                  interceptable.invokeCommon(7295, null, new Object[]{drawable, scaleType, Float.valueOf(cornerRadius),
                        Integer.valueOf(borderWidth), Integer.valueOf(borderColor)});
            if (invokeCommon != null) {
                return (Drawable) invokeCommon.objValue;
            }
        }
        if (drawable != null) {
            // A TransitionDrawable is rebuilt into a new TransitionDrawable with the same layer
            // count, so the rounding applies to every layer that can be converted.
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable td = ((TransitionDrawable) drawable);
                int size = td.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[size];
                for (int i = 0; i < size; i++) {
                    Drawable current = td.getDrawable(i);
                    // ColorDrawable layers are kept as they are, since they report no intrinsic
                    // size and toBitmap would return null for them. RoundedDrawable layers are
                    // kept too, so they are not wrapped a second time.
                    if (current instanceof ColorDrawable) {
                        drawableArr[i] = current;
                    } else if (current instanceof RoundedDrawable) {
                        drawableArr[i] = current;
                    } else {
                        Bitmap bm = toBitmap(current);
                        // A layer that cannot be rasterized stays in the array unchanged, so the
                        // layer order matches the input.
                        if (bm == null) {
                            Log.w("RoundedDrawable", "Failed to create bitmap from drawable!");
                            drawableArr[i] = current;
                            continue;
                        }
                        drawableArr[i] = new RoundedDrawable(bm, cornerRadius, borderWidth, borderColor);
                        if (scaleType != null) {
                            ((RoundedDrawable) drawableArr[i]).setScaleType(scaleType);
                        }
                    }
                }
                return new TransitionDrawable(drawableArr);
            }
            Bitmap bm2 = toBitmap(drawable);
            if (bm2 != null) {
                RoundedDrawable roundedDrawable = new RoundedDrawable(bm2, cornerRadius, borderWidth, borderColor);
                if (scaleType != null) {
                    roundedDrawable.setScaleType(scaleType);
                    return roundedDrawable;
                }
                return roundedDrawable;
            }
            Log.w("RoundedDrawable", "Failed to create bitmap from drawable!");
        }
        // Reached for null input and for a drawable that toBitmap could not convert.
        return drawable;
    }

    public ImageView.ScaleType getScaleType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7301, this);
            if (invokeV != null) {
                return (ImageView.ScaleType) invokeV.objValue;
            }
        }
        return this.scaleType;
    }

    /**
     * null means FIT_XY. The matrix is recomputed only when the type actually changes, and before
     * bounds are set that computation works on an empty viewRect.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7309, this, scaleType) != null) {
            return;
        }
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            this.updateShaderMatrix();
        }
    }

    /**
     * Recomputes outerRect, innerRect and mShaderMatrix from viewRect, borderWidth and scaleType.
     * borderWidth is read at call time, so a width changed through setBorderWidth reaches the
     * rectangles only on the next call.
     */
    private void updateShaderMatrix() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7296, this) != null) {
            return;
        }
        // Baseline rectangles. The FIT_XY, CENTER and CENTER_CROP branches set the same values
        // again, while CENTER_INSIDE and the FIT_ types overwrite them.
        outerRect.set(viewRect);
        innerRect.set(borderWidth, borderWidth,
              outerRect.width() - borderWidth, outerRect.height() - borderWidth);

        float width = 0f;
        float height = 0f;

        switch (scaleType) {
            // FIT_XY, and any type without its own case such as MATRIX, stretches the bitmap to
            // fill innerRect and ignores its aspect ratio.
            default:
                outerRect.set(viewRect);
                innerRect.set(borderWidth, borderWidth,
                      outerRect.width() - borderWidth, outerRect.height() - borderWidth);
                mShaderMatrix.set(null);
                mShaderMatrix.setRectToRect(bitmapRect,
                      innerRect, Matrix.ScaleToFit.FILL);
                break;
            case CENTER_CROP:
                outerRect.set(viewRect);
                innerRect.set(borderWidth, borderWidth,
                      outerRect.width() - borderWidth, outerRect.height() - borderWidth);

                mShaderMatrix.set(null);
                float scale;
                // Compares aspect ratios by cross-multiplying: if the bitmap is relatively wider
                // than innerRect, its height is matched and the extra width is cropped; otherwise
                // its width is matched. Example: a 200x100 bitmap, a 100x100 innerRect and
                // borderWidth 0 give 20000 > 10000, so scale = 1 and width = (100 - 200) * 0.5 =
                // -50.
                if (mBitmapWidth * innerRect.height() > innerRect.width() * mBitmapHeight) {
                    scale = innerRect.height() / (float) mBitmapHeight;
                    width = (innerRect.width() - mBitmapWidth * scale) * 0.5f;
                } else {
                    scale = innerRect.width() / (float) mBitmapWidth;
                    height = (innerRect.height() - mBitmapHeight * scale) * 0.5f;
                }
                mShaderMatrix.setScale(scale, scale);
                // Adding 0.5 and casting to int turns the offset into whole pixels, truncating
                // toward zero, and borderWidth moves the image inside the border. In the example
                // (int)(-49.5) = -49, so the overflow hangs about evenly off both sides.
                mShaderMatrix.postTranslate(borderWidth + (int) (width + 0.5f),
                      borderWidth + (int) (height + 0.5f));
                break;
            case CENTER:
                outerRect.set(viewRect);
                innerRect.set(borderWidth, borderWidth,
                      outerRect.width() - borderWidth, outerRect.height() - borderWidth);

                mShaderMatrix.set(null);
                // No scaling: the bitmap is centered in innerRect at its own size. Example: a
                // 50x50 bitmap, a 100x100 innerRect and borderWidth 2 give a translate of 2 +
                // (int)(25.5) = 27 on each axis.
                mShaderMatrix.setTranslate(borderWidth + (int) ((innerRect.width() - mBitmapWidth) * 0.5f + 0.5f),
                      borderWidth + (int) ((innerRect.height() - mBitmapHeight) * 0.5f + 0.5f));
                break;
            case CENTER_INSIDE:
                float mScale;

                mShaderMatrix.set(null);

                // A bitmap that already fits the view keeps scale 1; a larger one shrinks by the
                // smaller of the two ratios so both sides fit.
                if (mBitmapWidth <= viewRect.width() && mBitmapHeight <= viewRect.height()) {
                    mScale = 1.0f;
                } else {
                    mScale = Math.min(viewRect.width() / (float) mBitmapWidth,
                          viewRect.height() / (float) mBitmapHeight);
                }

                // Example: a 400x200 bitmap in a 100x100 view gives scale = min(0.25, 0.5) = 0.25
                // and a scaled size of 100x50, so width = (int)(0.5) = 0 and height = (int)(25.5)
                // = 25.
                width = (int) ((viewRect.width() - mBitmapWidth * mScale) * 0.5f + 0.5f);
                height = (int) ((viewRect.height() - mBitmapHeight * mScale) * 0.5f + 0.5f);

                mShaderMatrix.setScale(mScale, mScale);
                mShaderMatrix.postTranslate(width, height);

                // Mapping bitmapRect through the provisional matrix gives the bitmap's on-screen
                // footprint, (0, 25, 100, 75) in the example. The border follows that footprint,
                // and the final matrix squeezes the bitmap into the inset innerRect so it stays
                // inside the border.
                outerRect.set(bitmapRect);
                mShaderMatrix.mapRect(outerRect);
                innerRect.set(outerRect.left + borderWidth, outerRect.top +
                      borderWidth, outerRect.right - borderWidth, outerRect
                      .bottom - borderWidth);
                mShaderMatrix.setRectToRect(bitmapRect,
                      innerRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_CENTER:
                outerRect.set(bitmapRect);

                // ScaleToFit.CENTER keeps the aspect ratio and centers the bitmap in viewRect; the
                // START and END cases below align it to the top-left or bottom-right instead. In
                // each case the provisional matrix only measures the footprint before the final
                // FILL mapping into innerRect.
                mShaderMatrix.setRectToRect(bitmapRect, viewRect,
                      Matrix.ScaleToFit.CENTER);
                mShaderMatrix.mapRect(outerRect);
                innerRect.set(outerRect.left + borderWidth,
                      outerRect.top + borderWidth, outerRect.right
                            - borderWidth, outerRect.bottom - borderWidth);

                mShaderMatrix.setRectToRect(bitmapRect,
                      innerRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                outerRect.set(bitmapRect);

                mShaderMatrix.setRectToRect(bitmapRect, viewRect,
                      Matrix.ScaleToFit.START);
                mShaderMatrix.mapRect(outerRect);
                innerRect.set(outerRect.left + borderWidth,
                      outerRect.top + borderWidth, outerRect.right
                            - borderWidth, outerRect.bottom - borderWidth);

                mShaderMatrix.setRectToRect(bitmapRect,
                      innerRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_END:
                outerRect.set(bitmapRect);

                mShaderMatrix.setRectToRect(bitmapRect, viewRect,
                      Matrix.ScaleToFit.END);
                mShaderMatrix.mapRect(outerRect);
                innerRect.set(outerRect.left + borderWidth,
                      outerRect.top + borderWidth, outerRect.right
                            - borderWidth, outerRect.bottom - borderWidth);

                mShaderMatrix.setRectToRect(bitmapRect,
                      innerRect, Matrix.ScaleToFit.FILL);
                break;
        }
        // Hands the recomputed matrix to the shader, which draw uses through bitmapPaint.
        mBitmapShader.setLocalMatrix(mShaderMatrix);

    }

    /**
     * Each bounds change re-runs the full layout, so outerRect and innerRect follow the current
     * bounds.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7302, this, bounds) != null) {
            return;
        }
        super.onBoundsChange(bounds);
        viewRect.set(bounds);
        this.updateShaderMatrix();
    }

    /**
     * The outer rounded rect is filled with borderPaint first, and the bitmap rounded rect is
     * drawn over it, which leaves a ring. The inner radius shrinks by borderWidth and is clamped
     * at 0 so the inner curve follows the outer one: radius 10 with border 4 gives 6, and radius 3
     * with border 4 gives 0.
     */
    @Override
    public void draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7297, this, canvas) != null) {
            return;
        }
        if (borderWidth > 0) {
            canvas.drawRoundRect(outerRect, mCornerRadius, mCornerRadius, borderPaint);
            canvas.drawRoundRect(innerRect, Math.max(mCornerRadius - borderWidth, 0),
                  Math.max(mCornerRadius - borderWidth, 0),
                  bitmapPaint);
        } else {
            // With a zero border innerRect equals outerRect, so the bitmap takes the full corner
            // radius.
            canvas.drawRoundRect(innerRect, mCornerRadius, mCornerRadius, bitmapPaint);
        }
    }

    /**
     * Reports translucent, because the rounded corners leave transparent pixels whatever the
     * bitmap contains.
     */
    @Override
    public int getOpacity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7300, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha here and the color filter below reach only bitmapPaint; the border keeps its own color
     * and opacity.
     */
    @Override
    public void setAlpha(int alpha) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7304, this, alpha) != null) {
            return;
        }
        bitmapPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7307, this, cf) != null) {
            return;
        }
        bitmapPaint.setColorFilter(cf);
    }

    /**
     * The intrinsic size is the source bitmap's pixel size and does not depend on scale type or
     * border.
     */
    @Override
    public int getIntrinsicWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7299, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7298, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return mBitmapHeight;
    }

    /**
     * Only stores the radius, which draw reads on every call; no invalidate is requested here.
     */
    public void setCornerRadius(float radius) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = Float.valueOf(radius);
            if (interceptable.invokeCommon(7308, this, args) != null) {
                return;
            }
        }
        mCornerRadius = radius;
    }

    /**
     * draw sees the new width at once for its radius and for its border branch. outerRect and
     * innerRect keep the old inset until updateShaderMatrix runs again, through onBoundsChange or
     * a scale-type change.
     */
    public void setBorderWidth(int width) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7306, this, width) != null) {
            return;
        }
        borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Updates only the border fill color; the bitmap paint is left unchanged.
     */
    public void setBorderColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7305, this, color) != null) {
            return;
        }
        mBorderColor = color;
        borderPaint.setColor(mBorderColor);
    }
}
