package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Tiles one bitmap vertically and moves it each drawn frame while autoScrolling. onDraw re-posts
 * itself, so no separate animator or timer drives it.
 */
public class ScrollingImageView extends View {
    public static Interceptable $ic;

    /**
     * Pixels to travel per frame. (default: 10)
     * <p>
     * If negative: Movement is reversed.
     */
    public final int speed;

    /**
     * True if automatic scrolling is currently active; false if not.
     */
    public boolean autoScrolling;

    /**
     * Current Y offset of the <code>Bitmap</code>.
     */
    public int offset;

    /**
     * Area to clip the canvas to before drawing. This is stored here to save
     * allocations.
     */
    public Rect clipRect = new Rect();
    public Bitmap bitmap;

    /**
     * Only the XML constructor exists, so attrs supply both speed and bitmap. Scrolling starts
     * right away.
     */
    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.offset = 0;

        final TypedArray styleOptions = context.obtainStyledAttributes(attrs,
                R.styleable.ScrollBgView, 0, 0);
        try {
            // The default 10 is returned as raw pixels, while a value given in XML is converted to
            // pixels by density.
            this.speed = styleOptions.getDimensionPixelSize(0, 10);
            // onMeasure and onDraw both read this bitmap's size, so both depend on this decode
            // producing a bitmap.
            this.bitmap = BitmapFactory.decodeResource(getResources(), styleOptions.getResourceId(1, 0));

        } finally {
            // Recycled in finally so the TypedArray is released even if decoding throws.
            styleOptions.recycle();
        }

        start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = widthMeasureSpec;
            args[1] = heightMeasureSpec;
            if (interceptable.invokeCommon(25048, this, args) != null) {
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth = 0;
        int mHeight = 0;
        // EXACTLY keeps the parent's size. AT_MOST and UNSPECIFIED both take the bitmap's own
        // size, even past an AT_MOST limit.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                mWidth = bitmap.getWidth();
                break;
            case MeasureSpec.UNSPECIFIED:
                mWidth = bitmap.getWidth();
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                mHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                mHeight = bitmap.getHeight();
                break;
            case MeasureSpec.UNSPECIFIED:
                mHeight = bitmap.getHeight();
                break;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25047, this, canvas) == null) {
            super.onDraw(canvas);

            if (canvas == null) {
                return;
            }

            canvas.getClipBounds(clipRect);
            int offset = this.offset;
            final int height = bitmap.getHeight();

            // If the offset has moved past a full bitmap height, or above zero,
            // put it back in range.
            if (this.offset < -height) {
                // Adds back whole bitmap heights: height 200 and offset -450 give -450 + 400 =
                // -50, so the first tile starts less than one height above the top.
                this.offset += (int) (Math.floor((float) Math.abs(offset) / height) * height);
            } else if (this.offset > 0) {
                this.offset -= (int) (Math.ceil((float) offset / height) * height);
            }

            // This is the Y-position of the first Bitmap to draw in the
            // sequence.
            offset = this.offset;

            // Draw as many Bitmaps as we can while having not exceeded the
            // height of the clipping region.
            while (offset < clipRect.height()) {
                // Tiles go downward from the current offset. computeOffsetY mirrors each position
                // when speed is negative.
                canvas.drawBitmap(bitmap, 0, computeOffsetY(height, offset), null);
                offset += height;
            }

            if (autoScrolling) {
                // Shift the Y offset of the start of the drawing sequence to
                // produce an animated effect.
                this.offset -= speed;
                // Requesting the next frame from inside onDraw keeps the animation going until
                // autoScrolling is false.
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Computes the Y-offset of the bitmap currently being drawn.
     *
     * @param bitmapHeight the height of the bitmap, in pixels
     * @param baseOffsetY  the base Y-offset of the bitmap, in pixels
     */
    private float computeOffsetY(int bitmapHeight, int baseOffsetY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = bitmapHeight;
            args[1] = baseOffsetY;
            InterceptResult result = interceptable.invokeCommon(25045, this, args);
            if (result != null) {
                return result.floatValue;
            }
        }
        // With negative speed tiles are placed from the clip bottom: clip 800, bitmap 200 and base
        // -50 give 650.
        return (float) (speed < 0 ? clipRect.height() - bitmapHeight - baseOffsetY : baseOffsetY);
    }


    /**
     * Repeated calls while already scrolling post no extra frame, so the scroll rate never
     * doubles.
     */
    public void start() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25051, this) == null) {
            if (!autoScrolling) {
                autoScrolling = true;
                postInvalidateOnAnimation();
            }
        }
    }
}
