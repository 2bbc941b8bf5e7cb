package com.baidu.searchbox.liveshow.presenter.widget;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

/**
 * Places the heart animation path points from the surface view's size and dimension resources.
 */
public class HeartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static Interceptable $ic;
    public final HeartSurfaceView surfaceView;

    public HeartLayoutListener(HeartSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onGlobalLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28567, this) == null) {
            // Recomputes only on the first layout or when the size changed. Example: width 300,
            // height 800, startX 50, bottom 40, top 20, right 10 give start (50,760), end (50,20),
            // min (0,400), max (310,400).
            if (HeartSurfaceView.getStartPoint(this.surfaceView) == null || HeartSurfaceView.getViewWidth(this.surfaceView) != this.surfaceView.getWidth() || HeartSurfaceView.getViewHeight(this.surfaceView) != this.surfaceView.getHeight()) {
                HeartSurfaceView.setViewWidth(this.surfaceView, this.surfaceView.getWidth());
                HeartSurfaceView.setViewHeight(this.surfaceView, this.surfaceView.getHeight());
                float startX = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_start_x);
                float paddingBottom = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_bottom);
                float paddingRight = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_right);
                float paddingTop = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_top);
                HeartSurfaceView.setStartPoint(this.surfaceView, new PointF(startX, ((float) HeartSurfaceView.getViewHeight(this.surfaceView)) - paddingBottom));
                HeartSurfaceView.setEndPoint(this.surfaceView, new PointF(startX, paddingTop));
                HeartSurfaceView.setMinPoint(this.surfaceView, new PointF(0.0f, ((float) HeartSurfaceView.getViewHeight(this.surfaceView)) * 0.5f));
                HeartSurfaceView.setMaxPoint(this.surfaceView, new PointF(paddingRight + ((float) HeartSurfaceView.getViewWidth(this.surfaceView)), ((float) HeartSurfaceView.getViewHeight(this.surfaceView)) * 0.5f));
            }
        }
    }
}
