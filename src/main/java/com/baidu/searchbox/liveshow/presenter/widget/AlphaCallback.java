/*
 * Animator listener that copies each animated value into a heart item's alpha and clears the
 * item's alive flag when the animation finishes.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

public class AlphaCallback implements HeartSurfaceView.AnimatorListener {

    public final HeartSurfaceView.HeartItem frame;

    public AlphaCallback(final HeartSurfaceView.HeartItem item) {
        frame = item;
    }

    @Override
    public void onValue(final Object value) {
        // The value must be a boxed Integer, or the cast throws.
        frame.alpha = (int) value;
    }

    @Override
    public void onHalfway() { }

    @Override
    public void onFinished() {
        frame.setAlive(false);
    }
}
