/*
 * Layout listener that derives a HeartSurfaceView's heart-path geometry from the view's current
 * size and four dimension resources. It writes start, end, min and max points into fields on the
 * view, which read them elsewhere.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.graphics.PointF;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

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
            // Recomputes only on the first pass (no start point yet) or after the width or height
            // changed, so repeated layout passes at the same size do no work.
            if (this.surfaceView.startPoint == null || this.surfaceView.viewWidth != this.surfaceView.getWidth() || this.surfaceView.viewHeight != this.surfaceView.getHeight()) {
                this.surfaceView.viewWidth = this.surfaceView.getWidth();
                this.surfaceView.viewHeight = this.surfaceView.getHeight();
                float startX = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_start_x);
                float paddingBottom = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_bottom);
                float paddingRight = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_right);
                float paddingTop = (float) this.surfaceView.getResources().getDimensionPixelSize(R.dimen.liveshow_heart_padding_top);
                // The path runs vertically at startX, from paddingBottom above the bottom edge up
                // to paddingTop. For example, a view 1920 pixels high with paddingBottom 100
                // starts at y 1820.
                this.surfaceView.startPoint = new PointF(startX, ((float) this.surfaceView.viewHeight) - paddingBottom);
                this.surfaceView.endPoint = new PointF(startX, paddingTop);
                // Min and max lie at half the height and span from the left edge to paddingRight
                // past the right edge. For example, 1080 by 1920 gives (0, 960) and (1080 +
                // paddingRight, 960).
                this.surfaceView.minPoint = new PointF(0.0f, ((float) this.surfaceView.viewHeight) * 0.5f);
                this.surfaceView.maxPoint = new PointF(paddingRight + ((float) this.surfaceView.viewWidth), ((float) this.surfaceView.viewHeight) * 0.5f);
            }
        }
    }
}
