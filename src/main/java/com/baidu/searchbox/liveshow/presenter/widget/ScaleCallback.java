package com.baidu.searchbox.liveshow.presenter.widget;

public class ScaleCallback implements HeartSurfaceView.AnimatorListener {

    public final HeartSurfaceView.HeartItem frame;

    public ScaleCallback(final HeartSurfaceView.HeartItem item) {
        frame = item;
    }

    @Override
    public void onValue(final Object value) {
        // The scale is stored first because the bounds below read it back. The box stays centred
        // on the position: height 40 at scale 1.5 spans y-30 to y+30.
        HeartSurfaceView.HeartItem.setScale(frame, (float) value);
        frame.bounds.set(HeartSurfaceView.HeartItem.getPosition(frame).x, HeartSurfaceView.HeartItem.getPosition(frame).y, HeartSurfaceView.HeartItem.getPosition(frame).x + HeartSurfaceView.HeartItem.getWidth(frame)  * HeartSurfaceView.HeartItem.getScale(frame), HeartSurfaceView.HeartItem.getPosition(frame).y + HeartSurfaceView.HeartItem.getHeight(frame) * HeartSurfaceView.HeartItem.getScale(frame));
        frame.bounds.offset(-HeartSurfaceView.HeartItem.getWidth(frame) * HeartSurfaceView.HeartItem.getScale(frame) / 2, -HeartSurfaceView.HeartItem.getHeight(frame) * HeartSurfaceView.HeartItem.getScale(frame) / 2);
    }

    @Override
    public void onHalfway() {

    }

    @Override
    public void onFinished() {

    }
}
