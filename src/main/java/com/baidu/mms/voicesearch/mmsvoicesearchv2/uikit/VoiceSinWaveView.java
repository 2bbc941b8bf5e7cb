/*
 * Draws one sine stroke across the view, shifted by a phase that a looping animator sweeps from 0
 * to 2π each second. The wave height is amplitude, a 0.1 to 1 fraction of half the view height,
 * eased toward each volume reading and tapered to zero at both edges. startFadeOut starts two 500
 * ms animators whose updates and end are handled by listener objects given this view; the static
 * methods let such objects set and read its private state.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * 录音时随音量起伏的正弦波。startWave 开始流动, updateVolume 改变振幅,
 * startFadeOut 让波形从两端向中间淡出 (淡到四分之一时通知 onFadeToQuarter, 结束时通知 onWaveEnd)。
 */
public class VoiceSinWaveView extends View {

    public interface WaveViewListener {
        void onFadeToQuarter();

        void onWaveEnd();
    }

    private static final int WAVE_COLOR = Color.parseColor("#3C76FF");
    /**
     * Floor for the amplitude: even silence swings the wave a tenth of half the height.
     */
    private static final float IDLE_AMPLITUDE = 0.1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude = IDLE_AMPLITUDE;
    /**
     * Stroke half-width in dp: onDraw strokes radius * 2 * density pixels, at least 1.
     */
    private float radius = 1f;
    private int offset;
    private boolean triggered;
    private float phase;
    private WaveViewListener waveListener;
    private ValueAnimator phaseAnimator;
    private ValueAnimator amplitudeAnimator;
    private ValueAnimator fadeAnimator;
    private ValueAnimator radiusAnimator;

    public VoiceSinWaveView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(WAVE_COLOR);
    }

    public static void setAmplitude(VoiceSinWaveView view, float amplitude) {
        view.amplitude = amplitude;
        view.invalidate();
    }

    public static float getAmplitude(VoiceSinWaveView view) {
        return view.amplitude;
    }

    /**
     * Unlike setAmplitude and setOffset this does not invalidate; the new radius shows on the next
     * redraw, such as the phase animator's next frame.
     */
    public static void setRadius(VoiceSinWaveView view, float radius) {
        view.radius = radius;
    }

    public static void setOffset(VoiceSinWaveView view, int offset) {
        view.offset = offset;
        view.invalidate();
    }

    public static int getOffset(VoiceSinWaveView view) {
        return view.offset;
    }

    public static int getWidth(VoiceSinWaveView view) {
        return view.getWidth();
    }

    public static boolean isTriggered(VoiceSinWaveView view) {
        return view.triggered;
    }

    public static void setTriggered(VoiceSinWaveView view, boolean triggered) {
        view.triggered = triggered;
    }

    public static Paint getPaint(VoiceSinWaveView view) {
        return view.paint;
    }

    public static WaveViewListener getWaveListener(VoiceSinWaveView view) {
        return view.waveListener;
    }

    public void setCallBack(WaveViewListener listener) {
        this.waveListener = listener;
    }

    /**
     * 把波形放进 parent (先从原来的 parent 中移除)
     */
    public void attachTo(ViewGroup parent) {
        // Removing first avoids the IllegalStateException addView throws for a child that already
        // has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startWave() {
        // Drops the previous run's animators and listeners first, so a fade from that run cannot
        // call back into this one.
        cancelAnimators();
        amplitude = IDLE_AMPLITUDE;
        radius = 1f;
        offset = 0;
        triggered = false;
        paint.setShader(null);
        // One full period per second with a linear interpolator, so the wave slides at a constant
        // speed and the wrap is seamless: sin(θ + 2π) equals sin(θ).
        phaseAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        phaseAnimator.setDuration(1000L);
        phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phaseAnimator.setInterpolator(new LinearInterpolator());
        phaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseAnimator.start();
    }

    /**
     * @param volume 音量, 0 到 100
     */
    public void updateVolume(float volume) {
        // Maps volume 0 to 100 onto 0.1 to 1: e.g. 45 gives 0.45, 5 gives the floor 0.1, and 150
        // gives 1.
        float target = Math.max(IDLE_AMPLITUDE, Math.min(1f, volume / 100f));
        if (amplitudeAnimator != null) {
            amplitudeAnimator.cancel();
        }
        // Starts from the current amplitude, which may be mid-animation, so quick updates glide
        // rather than jump.
        amplitudeAnimator = ValueAnimator.ofFloat(amplitude, target);
        amplitudeAnimator.setDuration(100L);
        amplitudeAnimator.addUpdateListener(new VoiceSinWaveAmplitudeUpdater(this));
        amplitudeAnimator.start();
    }

    public void startFadeOut() {
        if (amplitudeAnimator != null) {
            amplitudeAnimator.cancel();
        }
        int[] colors = {Color.TRANSPARENT, WAVE_COLOR, WAVE_COLOR, Color.TRANSPARENT};
        float[] positions = {0f, 0.3f, 0.7f, 1f};
        // Runs from 0 to half the width, e.g. 0 to 540 on a 1080 px view; a view not yet laid out
        // gives 0 to 0.
        fadeAnimator = ValueAnimator.ofInt(0, getWidth() / 2);
        fadeAnimator.setDuration(500L);
        fadeAnimator.addUpdateListener(new VoiceSinWaveGradientUpdater(this, colors, positions));
        fadeAnimator.addListener(new VoiceSinWaveAnimationEndListener(this));
        radiusAnimator = ValueAnimator.ofFloat(amplitude, 0f);
        radiusAnimator.setDuration(500L);
        radiusAnimator.addUpdateListener(new VoiceSinWaveRadiusUpdater(this));
        fadeAnimator.start();
        radiusAnimator.start();
    }

    /**
     * 停止所有动画并从 parent 中移除
     */
    public void stopWave() {
        cancelAnimators();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void cancelAnimators() {
        ValueAnimator[] animators = {phaseAnimator, amplitudeAnimator, fadeAnimator, radiusAnimator};
        for (ValueAnimator animator : animators) {
            if (animator != null) {
                // Listeners are removed before cancel(), which would otherwise call their
                // onAnimationCancel and onAnimationEnd, e.g. reporting the end of a fade that was
                // just stopped.
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
                animator.cancel();
            }
        }
        phaseAnimator = null;
        amplitudeAnimator = null;
        fadeAnimator = null;
        radiusAnimator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout there is nothing to draw, and the ratio below would be 0/0.
        if (width == 0 || height == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // e.g. radius 1 at density 3 gives a 6 px stroke; as radius falls toward 0 the stroke
        // stops at 1 px.
        paint.setStrokeWidth(Math.max(1f, radius * 2f * density));
        float middle = height / 2f;
        path.reset();
        for (int x = 0; x <= width; x += 2) {
            float ratio = (float) x / width;
            // 两端收拢为 0, 中间最高
            float envelope = 1f - (2f * ratio - 1f) * (2f * ratio - 1f);
            // One and a half periods span the width; e.g. at height 200, amplitude 0.1 and ratio
            // 0.5 (envelope 1) the curve swings at most 10 px from the middle.
            float y = middle + (float) Math.sin(ratio * 3 * Math.PI + phase) * amplitude * envelope * middle;
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
