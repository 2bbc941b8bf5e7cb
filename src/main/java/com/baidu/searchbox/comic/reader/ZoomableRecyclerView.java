/*
 * Extends RecyclerView so a ZoomGestureHelper can scale its content: the helper sees each touch
 * event after the list, transforms the canvas before the children draw, and its zoom ratio damps
 * flings. Zoom is switched on or off, queried and reset through thin delegating methods.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomableRecyclerView extends RecyclerView {
    public ZoomGestureHelper zoomHelper;


    public ZoomableRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so the helper always exists once the view is built.
        zoomHelper = new ZoomGestureHelper(context, this);
    }

    public void enableZoom() {
        zoomHelper.enable();
    }

    public void disableZoom() {
        zoomHelper.disable();
    }

    public void setGestureListener(ReaderGestureCallback callback) {
        zoomHelper.setGestureListener(callback);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Save and restore keep the helper's transform limited to the children; anything drawn
        // after this call uses the untransformed canvas.
        canvas.save();
        zoomHelper.transformCanvas(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Velocity is divided by twice the zoom ratio, so ratio 1 halves it and ratio 2 quarters
        // it, and a fling travels less when zoomed in.
        float totalScale = zoomHelper.getZoomRatio() * 2;
        return super.fling((int) (velocityX / totalScale), (int) (velocityY / totalScale));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The list always handles the event first; the event counts as consumed if either the list
        // or the helper used it.
        boolean result = super.onTouchEvent(ev);
        return zoomHelper.onTouchEvent(ev) || result;
    }

    public boolean isZoomed() {
        return zoomHelper.isZoomed();
    }

    public void resetZoom() {
        zoomHelper.resetZoom();
    }

}
