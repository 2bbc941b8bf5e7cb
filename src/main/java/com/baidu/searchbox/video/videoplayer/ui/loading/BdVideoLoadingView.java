/*
 * Draws a fixed-size open white ring and spins it with an endlessly repeating rotate animation.
 * Running is judged only by whether an animation is attached to the view.
 */
package com.baidu.searchbox.video.videoplayer.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The buffering spinner: an open ring that turns while the loading animation runs. Clearing the
 * view's animation (clearAnimation) stops it too.
 */
public class BdVideoLoadingView extends View {
    private static final int SIZE_DP = 36;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public BdVideoLoadingView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 36dp square but accepts whatever size the parent imposes through resolveSize.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insets by the stroke width, so the ring's stroke stays inside the view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Only 270 of 360 degrees are drawn; the gap is what makes the rotation visible.
        canvas.drawArc(oval, 0, 270, false, paint);
    }

    public boolean isRunning() {
        // Any attached animation counts as running, not only the spinner's own.
        return getAnimation() != null;
    }

    public void startLoadingAnimation() {
        // Pivots at the view's centre, so the ring turns in place once per second at an even
        // speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stopLoadingAnimation() {
        clearAnimation();
    }
}
