/*
 * Animator listener that moves a heart item. Each animated point becomes the centre of the item's
 * bounds at the current scale, and at the halfway mark the item's fade animator starts.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.graphics.PointF;

public class RectCallback implements HeartSurfaceView.AnimatorListener {

    public final HeartSurfaceView.HeartItem frame;

    public RectCallback(final HeartSurfaceView.HeartItem item) {
        frame = item;
    }

    @Override
    public void onValue(final Object value) {
        final PointF p = (PointF) value;
        frame.bounds.set(p.x, p.y, p.x + frame.mWidth  * frame.mScale, p.y + frame.mHeight * frame.mScale);
        // A 40x40 item at scale 1.5 on point (100,200) gets bounds (70,170)-(130,230).
        frame.bounds.offset(-frame.mWidth * frame.mScale / 2, -frame.mHeight * frame.mScale / 2);
    }

    @Override
    public void onHalfway() {
        frame.fadeAnimator.start();
    }

    @Override
    public void onFinished() { }
}
