/*
 * Gesture handler for a ZoomImageView inside a PictureCropView. A pan is clamped by the crop view
 * against the image's bitmap rectangle before the image is moved. A scroll moves the image
 * directly by the gesture's distance and redraws it. A fling is consumed and does nothing. Every
 * handler returns true, so the image view treats each of these gestures as handled.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PictureCropTouchListener implements ZoomImageView.GestureListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    /**
     * Reused on every pan so no rectangle is allocated per event; only left and top carry data, as
     * the x and y offsets.
     */
    public RectF tempRect;
    public final PictureCropView cropView;

    public PictureCropTouchListener(PictureCropView cropView) {
        this.cropView = cropView;
        this.tempRect = new RectF();
    }

    @Override
    public boolean onPan(final ZoomImageView receiver, final double offsetX, final double offsetY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = receiver;
            args[1] = offsetX;
            args[2] = offsetY;
            InterceptResult result = interceptable.invokeCommon(6668, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        final RectF limitRect = receiver.getBitmapRect();
        // Right and bottom are set to 0 because only left and top are read after clamping.
        tempRect.set((float) offsetX, (float) offsetY, 0, 0);
        // Keeps the offsets inside the bitmap bounds
        PictureCropView.clampOffsetOf(this.cropView, limitRect, tempRect);
        // Moves by the clamped offsets, which may be smaller than the requested ones. Example: if
        // clamping cuts a 30-pixel x offset to 10, the image moves 10.
        receiver.moveBy(tempRect.left, tempRect.top);

        return true;
    }

    @Override
    public boolean onFling(final ZoomImageView receiver, final MotionEvent e1, final MotionEvent e2,
                     final float velocityX, final float velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = receiver;
            args[1] = e1;
            args[2] = e2;
            args[3] = velocityX;
            args[4] = velocityY;
            InterceptResult result = interceptable.invokeCommon(6669, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning true consumes the fling, so the image stops with the finger and no momentum
        // scroll runs.
        return true;
    }

    @Override
    public boolean onScroll(final ZoomImageView receiver, final MotionEvent e1, final MotionEvent e2,
                     final float distanceX, final float distanceY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = receiver;
            args[1] = e1;
            args[2] = e2;
            args[3] = distanceX;
            args[4] = distanceY;
            InterceptResult result = interceptable.invokeCommon(6670, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The detector's distance is the previous point minus the current one, so it is negated to
        // move the image with the finger. Unlike onPan, this move is not clamped to the bitmap
        // bounds.
        receiver.panBy(-distanceX, -distanceY);
        // A redraw is requested explicitly after the pan.
        receiver.invalidate();

        return true;
    }
}
