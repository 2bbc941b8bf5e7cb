/*
 * A ScrollView whose content can also be zoomed and panned through a ZoomGestureHelper, created in
 * the constructor with vertical panning on. Drawing applies the helper's canvas transform around
 * the children. Each touch reaches both the scroll view and the helper. While zoomed, the view
 * asks its parent not to intercept touches. startZoomGesture disables the helper and
 * stopZoomGesture enables it. The scroll view intercepts child touches only while the helper is
 * enabled.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ZoomableScrollView extends ScrollView {
    public static Interceptable $ic;
    public ZoomGestureHelper zoomController;

    public ZoomableScrollView(Context context) {
        this(context, null);
    }

    public ZoomableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        zoomController = new ZoomGestureHelper(context, this);
        zoomController.setVerticalPanEnabled(true);
    }

    public void startZoomGesture() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43832, this) == null) {
            zoomController.disable();
        }
    }

    public void stopZoomGesture() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43833, this) == null) {
            zoomController.enable();
        }
    }

    public void setGestureListener(ReaderGestureCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43839, this, callback) == null) {
            zoomController.setGestureListener(callback);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43834, this, canvas) == null) {
            // save and restore limit the zoom transform to the children's drawing, so later
            // drawing on this canvas is not scaled.
            canvas.save();
            zoomController.transformCanvas(canvas);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result's boolean replaces this method's own return value.
            InterceptResult interceptResult = interceptable.invokeL(43835, this, event);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // This is re-evaluated on every event, so once the content is no longer zoomed the parent
        // may intercept again.
        getParent().requestDisallowInterceptTouchEvent(zoomController.isZoomed());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(43837, this, event);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Short-circuit evaluation means that while the helper is disabled, super is not called
        // and this view never intercepts.
        return zoomController.isEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(43838, this, event);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // super runs first so scrolling sees every event. Written as helper && super, scrolling
        // would be skipped whenever the helper returned false. The result is true only when both
        // handled the event.
        boolean result = super.onTouchEvent(event);
        return zoomController.onTouchEvent(event) && result;
    }

    public boolean isBlockingParentIntercept() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(43831, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Uses the same condition that dispatchTouchEvent uses to block the parent.
        return zoomController.isZoomed();
    }

    public void resetZoom() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43830, this) == null) {
            zoomController.resetZoom();
        }
    }
}
