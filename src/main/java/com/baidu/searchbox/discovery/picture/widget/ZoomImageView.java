/*
 * Image view extending BdImageViewTouch that passes each set bitmap or drawable to the base
 * display methods with stored scale limits, records whether the image is non-null, and lets one
 * outside GestureListener take pan, scroll and fling gestures before the base class does.
 * setScaleRange must come before an image is set for the limits to apply, and the ImageSetListener
 * hears of each image before it is displayed. For every gesture, a listener returning true stops
 * the base handling, while false or no listener falls through to super.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ZoomImageView extends BdImageViewTouch {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Drawable pendingDrawable = null;

    /**
     * only set as true when setImageBitmap(), setImageDrawable()
     *
     */
    public boolean hasBitmap = false;

    /**
     * Both start at -1 and are passed as they are to displayBitmap and displayDrawable until
     * setScaleRange replaces them.
     */
    public float minScale = -1.0f;
    public float maxScale = -1.0f;

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6608, this, bitmap) == null) {
            // The listener hears of the bitmap before it is displayed, so it sees the previous
            // image still in place.
            if (imageSetListener != null) {
                imageSetListener.onSetImageBitmap(bitmap);
            }
            super.displayBitmap(bitmap, null, minScale, maxScale);
            // A null bitmap clears the flag, so hasImage reports false after the image is removed.
            hasBitmap = bitmap != null;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6609, this, drawable) == null) {
            if (imageSetListener != null) {
                imageSetListener.onSetImageDrawable(drawable);
            }
            super.displayDrawable(drawable, null, minScale, maxScale);
            // Same rule as for bitmaps: a null drawable clears the flag.
            hasBitmap = drawable != null;
        }
    }

    public boolean hasImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6588, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return hasBitmap;
    }

    /**
     * Values are stored as given, with no ordering between them; PictureView passes 1 and 3.
     */
    public void setScaleRange(float min, float max) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[3];
            objects[0] = min;
            objects[1] = max;
            if (interceptable.invokeCommon(6602, this, objects) != null) {
                return;
            }
        }
        maxScale = max;
        minScale = min;
    }

    /**
     * A method returning true takes that gesture away from BdImageViewTouch; returning false lets
     * the base class handle it.
     */
    public interface GestureListener {
        boolean onPan(ZoomImageView zoomImageView, double failX, double failY);

        boolean onFling(ZoomImageView zoomImageView, MotionEvent arg1, MotionEvent arg2, float velocityX, float velocityY);

        boolean onScroll(ZoomImageView zoomImageView, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    public interface ImageSetListener {
        void onSetImageBitmap(Bitmap bitmap);

        void onSetImageDrawable(Drawable drawable);
    }

    /**
     * One listener at a time; setOnSetImageBitmapListener replaces it, and it receives both bitmap
     * and drawable events.
     */
    public ImageSetListener imageSetListener = null;

    public void setOnSetImageBitmapListener(ImageSetListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6611, this, listener) == null) {
            imageSetListener = listener;
        }
    }

    /**
     * Set through setOnUpdateRectListener; null means every gesture goes straight to the base
     * class.
     */
    public GestureListener gestureListener2 = null;

    public void setOnUpdateRectListener(GestureListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6612, this, listener) == null) {
            // A replacement takes effect on the next gesture callback.
            gestureListener2 = listener;
        }
    }

    @Override
    protected void panBy(double failX, double failY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[3];
            objects[0] = failX;
            objects[1] = failY;
            if (interceptable.invokeCommon(6589, this, objects) != null) {
                return;
            }
        }
        // Example: with a listener whose onPan returns true, super.panBy is skipped for that step.
        boolean listendeProcessed = false;
        if (gestureListener2 != null)
            listendeProcessed = gestureListener2.onPan(this, failX, failY);
        if (!listendeProcessed)
            super.panBy(failX, failY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[5];
            objects[0] = e1;
            objects[1] = e2;
            objects[2] = distanceX;
            objects[3] = distanceY;
            InterceptResult result = interceptable.invokeCommon(6604, this, objects);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true if the listener took the scroll, otherwise whatever the base onScroll
        // returns.
        boolean listendeProcessed = false;
        if (gestureListener2 != null)
            listendeProcessed = gestureListener2.onScroll(this, e1, e2, distanceX, distanceY);
        if (!listendeProcessed)
            listendeProcessed = super.onScroll(e1, e2, distanceX, distanceY);
        return listendeProcessed;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[5];
            objects[0] = e1;
            objects[1] = e2;
            objects[2] = velocityX;
            objects[3] = velocityY;
            InterceptResult result = interceptable.invokeCommon(6603, this, objects);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Same order as onScroll: the listener first, the base onFling only when it declines.
        boolean listendeProcessed = false;
        if (gestureListener2 != null)
            listendeProcessed = gestureListener2.onFling(this, e1, e2, velocityX, velocityY);
        if (!listendeProcessed)
            listendeProcessed = super.onFling(e1, e2, velocityX, velocityY);
        return listendeProcessed;
    }
}
