/*
 * Animator listener that stores each animated scale in a heart item and rebuilds the bounds
 * centred on the item's position.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

public class ScaleCallback implements HeartSurfaceView.AnimatorListener {

    public final HeartSurfaceView.HeartItem frame;

    public ScaleCallback(final HeartSurfaceView.HeartItem item) {
        frame = item;
    }

    @Override
    public void onValue(final Object value) {
        frame.mScale = (float) value;
        // The bounds are rebuilt from the position, not from the old bounds, so growth stays
        // centred: 20 wide at scale 2 spans x-20 to x+20.
        frame.bounds.set(frame.position.x, frame.position.y, frame.position.x + frame.mWidth  * frame.mScale, frame.position.y + frame.mHeight * frame.mScale);
        frame.bounds.offset(-frame.mWidth * frame.mScale / 2, -frame.mHeight * frame.mScale / 2);
    }

    @Override
    public void onHalfway() {

    }

    @Override
    public void onFinished() {

    }
}
