/*
 * Draws floating hearts on a SurfaceView using two background loops that run while the view is
 * attached. Callers queue hearts with addHeartCount; one loop wakes every 250 ms and turns at most
 * one queued heart into a HeartItem in a fixed pool of 30 slots, and the other clears and redraws
 * the surface, sleeping 17 ms between frames. A global layout listener derives the trajectory
 * points from the view size, and neither loop adds or draws until those points exist and the
 * surface is ready. Each HeartItem drives scale, curved motion and fade animators; the fade starts
 * when the motion reaches halfway and, on finishing, frees the slot for reuse.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.util.BitmapUtils;

import java.util.Random;

/**
 * 飘心动画的SurfaceView
 */
public class HeartSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    static final String TAG = HeartSurfaceView.class.getSimpleName();
    private static final int MAX_HEART = 30; //同时显示的最多的心数量
    private static final int MAX_HEART_POOL = 120; //心池子的最大数量

    private SurfaceHolder surfaceHolder;
    private Paint mPaint;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Cleared on detach; each loop checks it on every pass and exits once it is false, so both
     * background tasks end within one sleep interval. It is volatile because the UI thread writes
     * it and the worker loops read it.
     */
    volatile boolean running = false;

    /**
     * Size seen at the last layout pass; HeartLayoutListener compares against it to skip
     * recomputing the trajectory points when the size is unchanged.
     */
    int viewWidth;
    int viewHeight;

    /**
     * True only between surfaceCreated and the next surfaceDestroyed or loss of visibility;
     * written on the UI thread and read by both loops, which neither add nor draw while it is
     * false.
     */
    volatile boolean surfaceReady = false;

    /**
     * Fixed pool of MAX_HEART slots, filled lazily by spawnHeart; a null slot has never been used,
     * and a slot whose item is not alive can be reused.
     */
    private HeartItem[] heartItems;
    private Bitmap blueHeartBitmap;
    private Bitmap redHeartBitmap;
    /**
     * Set by HeartLayoutListener and null until the first layout, which keeps tryAddHeart and
     * drawFrame idle. startPoint and minPoint are the start and end of every path, while endPoint
     * and maxPoint only feed the control point.
     */
    PointF startPoint;
    PointF endPoint;
    PointF minPoint;
    PointF maxPoint;
    /**
     * Changed only under the view's monitor, by addHeartCount and the render loop.
     */
    volatile int heartCount; // 等待放到HeartItem中的数量
    private Random mRandom;

    public HeartSurfaceView(Context context) {
        this(context, null);
    }

    public HeartSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads both heart bitmaps once and allocates empty slots; the layout listener is created here
     * but only registered in onAttachedToWindow.
     */
    private void init() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        heartItems = new HeartItem[MAX_HEART];
        blueHeartBitmap = BitmapUtils.drawableToBitmap(ViewResourceHelper.getDrawable(R.drawable.liveshow_heart_blue));
        redHeartBitmap = BitmapUtils.drawableToBitmap(ViewResourceHelper.getDrawable(R.drawable.liveshow_heart_red));
        mRandom = new Random();
        running = true;
        surfaceReady = false;
        layoutListener = new HeartLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Set before the tasks start so their while loops do not exit on the first check, since a
        // previous detach left it false. Each attach starts a new pair of loop tasks.
        running = true;
        startDrawTask();
        startAddHeartTask();
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onAttachedToWindow");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared first so both loops stop on their next check; nothing else ends those tasks.
        running = false;
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onDetachedFromWindow");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Hiding the view stops adding and drawing; readiness comes back only through
        // surfaceCreated, not when the view becomes visible again.
        if (visibility != VISIBLE) {
            surfaceReady = false;
        }
        super.onVisibilityChanged(changedView, visibility);
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "onVisibilityChanged visibility=" + visibility);
        }
    }

    /**
     * Surface
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kills every live heart so a new surface starts empty and every pool slot can be reused;
        // their animators are left as they are and restart when the slot is reset.
        if (null != heartItems) {
            for (HeartItem heartItem : heartItems) {
                if (null != heartItem && heartItem.isAlive()) {
                    heartItem.setAlive(false);
                }
            }
        }
        surfaceReady = true;
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "surfaceCreated");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "surfaceChanged");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Keeps the draw loop from locking a canvas on a surface that no longer exists.
        surfaceReady = false;
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "surfaceDestroyed");
        }
    }

    private void startAddHeartTask() {
        //add heart
        TaskExecutor.execute(new HeartRenderLoop(this), "AddHeart");
    }

    private void startDrawTask() {
        TaskExecutor.execute(new HeartDrawLoop(this), "DrawHeart");
    }

    /**
     * 布局完成后根据View的尺寸计算爱心的运动轨迹关键点
     */
    private static class HeartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private HeartSurfaceView surfaceView;

        HeartLayoutListener(HeartSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        @Override
        public void onGlobalLayout() {
            // The startPoint check makes the first pass always compute the points, even for a 0 by
            // 0 size that matches the initial viewWidth and viewHeight.
            int width = surfaceView.getWidth();
            int height = surfaceView.getHeight();
            if (surfaceView.startPoint != null && width == surfaceView.viewWidth && height == surfaceView.viewHeight) {
                return;
            }
            surfaceView.viewHeight = height;
            surfaceView.viewWidth = width;
            // 爱心从底部中间出发，飘向顶部
            surfaceView.startPoint = new PointF(width / 2f, height);
            // With width 600 and height 900 this gives startPoint (300, 900), minPoint (300, 0),
            // endPoint (300, 450) and maxPoint (600, 300); minPoint is the actual end of each
            // heart's path.
            surfaceView.minPoint = new PointF(width / 2f, 0);
            surfaceView.endPoint = new PointF(width / 2f, height / 2f);
            surfaceView.maxPoint = new PointF(width, height / 3f);
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "onGlobalLayout width=" + width + " height=" + height);
            }
        }
    }

    /**
     * Turns the queued count into hearts at no more than one every 250 ms, or four per second,
     * however large the queued count is.
     */
    private static class HeartRenderLoop implements Runnable {

        private HeartSurfaceView surfaceView;

        HeartRenderLoop(HeartSurfaceView surfaceView) {
            super();
            this.surfaceView = surfaceView;
        }

        public void run() {
            while (surfaceView.running) {
                // 只有成功加出一颗心时才消耗一次计数
                if (surfaceView.heartCount > 0 && surfaceView.tryAddHeart()) {
                    // Decremented under the view's monitor, the same lock addHeartCount holds, so
                    // an increment and a decrement cannot overwrite each other. When tryAddHeart
                    // fails because the surface is not ready or all 30 slots are busy, the count
                    // stays and the heart is tried again after the next sleep.
                    synchronized (surfaceView) {
                        surfaceView.heartCount--;
                    }
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop continues until running is false.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws one frame, then sleeps 17 ms, giving at most about 58 frames per second, fewer as
     * drawing time adds to the sleep.
     */
    private static class HeartDrawLoop implements Runnable {

        private HeartSurfaceView surfaceView;

        HeartDrawLoop(HeartSurfaceView surfaceView) {
            super();
            this.surfaceView = surfaceView;
        }

        @Override
        public void run() {
            while (surfaceView.running) {
                surfaceView.drawFrame();
                try {
                    Thread.sleep(17);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The cap is checked before adding, so the pending count can pass MAX_HEART_POOL by less than
     * count: 119 plus 10 gives 129, and later calls are ignored until the count falls below 120.
     */
    public synchronized void addHeartCount(int count) {
        if (this.heartCount < MAX_HEART_POOL){
            this.heartCount += count;
        }
    }

    /**
     * 随机选取颜色和控制点，尝试加一颗心
     * @return 是否成功加了一颗心
     */
    boolean tryAddHeart() {
        boolean added = false;
        // No heart is added before the first layout or while the surface is not ready; the method
        // then returns false and the caller keeps its count.
        if (surfaceReady && null != endPoint && null != maxPoint && null != startPoint && null != minPoint) {
            // nextFloat is in [0, 1); mapping 0 to 1 keeps the factor in (0, 1], so the control
            // point's x is never 0.
            float randomFactor = mRandom.nextFloat();
            if (randomFactor == 0) {
                randomFactor = 1;
            }
            Bitmap bitmap = redHeartBitmap;
            PointF midPoint;
            // The two coin flips are independent: this one picks blue or red, the next picks which
            // height the control point is scaled from.
            if (mRandom.nextBoolean()) {
                bitmap = blueHeartBitmap;
            }
            // The control point sets the bend. x falls anywhere across the width; y is 0.7 to 1.3
            // times half or a third of the height. With width 600, height 900 and randomFactor 0.5 it is
            // (300, 450) or (300, 300).
            if (mRandom.nextBoolean()) {
                midPoint = new PointF(maxPoint.x * randomFactor, (0.7f + 0.6f * randomFactor) * endPoint.y);
            } else {
                midPoint = new PointF(maxPoint.x * randomFactor, (0.7f + 0.6f * randomFactor) * maxPoint.y);
            }
            // minPoint, the top center, is passed as the path's end and midPoint as its control
            // point.
            added = spawnHeart(bitmap, startPoint, minPoint, midPoint);
        }
        return added;
    }

    /**
     * 尝试生成一个新的爱心，如果所有的爱心都在使用中，函数返回false，否则返回true。
     *
     * @return 是否已经成功生成一个爱心
     */
    private boolean spawnHeart(Bitmap bitmap, PointF start, PointF end, PointF mid) {
        // Scans slots in index order and takes the first that is empty or no longer alive; returns
        // false only when all 30 hold live hearts.
        boolean added = false;
        for (int i = 0; i < heartItems.length; i++) {
            if (null == heartItems[i]) {
                added = true;
                heartItems[i] = new HeartItem(bitmap, start, end, mid);
                break;
            } else if (!heartItems[i].isAlive()) {
                added = true;
                heartItems[i].reset(bitmap, start, end, mid);
                break;
            }
        }

        return added;
    }

    void drawFrame() {
        // Returns before locking a canvas when there is no layout yet or no usable surface.
        if (null == startPoint || !surfaceReady) {
            return;
        }
        // lockCanvas can return null when the surface is not valid, and then this frame is
        // skipped.
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            try {
                // Clears the whole surface to transparent so hearts from the previous frame leave
                // no trails.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // One timestamp serves all hearts, so every heart advances to the same moment in
                // this frame.
                long currTime = System.currentTimeMillis();
                HeartItem[] heartItems = this.heartItems;
                for (HeartItem item : heartItems) {
                    // Rechecked for each heart so a detach or surface loss mid-frame stops drawing
                    // at once; the canvas is still posted in finally.
                    if (!running || !surfaceReady) {
                        break;
                    }
                    if (item != null && item.isAlive()) {
                        // The animators move first, so the alpha and bounds drawn next belong to
                        // currTime.
                        item.update(currTime);
                        mPaint.setAlpha(item.alpha);
                        // The null source rectangle draws the whole bitmap stretched into bounds,
                        // which carries both the position and the scale.
                        canvas.drawBitmap(item.bitmap, null, item.bounds, mPaint);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs for every canvas that was locked, so the surface is released even after
                    // an exception while drawing.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onValue is called on every update, onHalfway when progress crosses one half, and onFinished
     * once when progress reaches the end.
     */
    interface AnimatorListener {
        void onFinished();

        void onValue(Object value);

        void onHalfway();
    }

    /**
     * 一个简易的TimedAnimator类，提供了一些基本的函数来指定一个闭区间内的动画函数。
     *
     * 使用方法：
     * 继承TimedAnimator类，通过computeValue获取动画的函数方程。
     */
    static abstract class TimedAnimator {

        protected int duration;
        private long mStartTime;
        private volatile boolean running = false;
        /**
         * Arming flag for onHalfway: start and any update before the half set it, and the first
         * update at or past the half fires onHalfway and clears it.
         */
        private volatile boolean halfReached;
        private AnimatorListener listener;

        TimedAnimator(int duration) {
            this.duration = duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        boolean isAlive() {
            return running;
        }

        /**
         * Restarts the clock from now; calling it on a running animator starts it over.
         */
        void start() {
            mStartTime = System.currentTimeMillis();
            halfReached = true;
            running = true;
        }

        void setListener(AnimatorListener listener) {
            this.listener = listener;
        }

        /**
         * update the timer with a timestamp, and invoke value returned by computeValue
         *
         * @param timeInMills system current time
         */
        void update(long timeInMills) {
            // Progress is the elapsed share of duration: started at 1000 with duration 1250, an
            // update at 1625 gives 0.5. A clock earlier than the start clamps to 0, while values
            // past 1 reach computeValue unclamped.
            float fraction = (float) (timeInMills - mStartTime) / duration;
            if (fraction < 0) {
                fraction = 0;
            }
            // The animator stops before notifying, so isAlive is already false inside onFinished
            // and HeartItem.update skips it from then on.
            if (fraction >= 1.0f) {
                running = false;
                if (listener != null) {
                    listener.onValue(computeValue(fraction));
                    listener.onFinished();
                }
            } else {
                if (fraction < 0.5) {
                    halfReached = true;
                } else if (halfReached) {
                    listener.onHalfway();
                    halfReached = false;
                }
                if (listener != null) {
                    listener.onValue(computeValue(fraction));
                }
            }
        }

        /**
         * compute value based on given parameter, the parameter is nearly in [0, 1]
         *
         * @param ft 时间分数
         * @return 动画值
         */
        protected abstract Object computeValue(float ft);
    }

    /**
     * 单个飘动的爱心，持有位置、缩放、透明度三个动画
     */
    static class HeartItem {

        private volatile boolean alive; // 当完成当前爱心的所有绘制之前都要保持alive
        RectF bounds; //绘制的矩形
        FadeOutAnimator fadeAnimator; //透明度动画
        private ScaleAnimator scaleAnimator; //缩放动画
        private CurveMotionAnimator curveAnimator; //路线动画

        PointF position; // 矩形的中心位置
        float mScale; // 当前缩放比例
        int alpha; // 当前透明度
        private Bitmap bitmap; // 当前绘制的bitmap
        /**
         * Size of the current bitmap in pixels, refreshed on reset; RectCallback scales it by
         * mScale to size the bounds.
         */
        int mHeight;
        int mWidth;

        /**
         * Motion and scale start now, while the fade waits until the motion reaches halfway.
         * Motion lasts 2500 ms and the fade 1250 ms, so a fade starting at 1250 ms ends at 2500
         * ms, when the heart is freed.
         */
        private HeartItem(Bitmap body, PointF startPoint, PointF endPoint, PointF midPoint) {
            bitmap = body;
            mHeight = bitmap.getHeight();
            mWidth = bitmap.getWidth();
            alpha = 255;
            mScale = 0;
            position = startPoint;
            bounds = new RectF(startPoint.x, startPoint.y, startPoint.x + mWidth, startPoint.y + mHeight);
            // Centers the first bounds on the start point; drawFrame rebuilds them through the
            // motion animator before each draw.
            bounds.offset(-mWidth / 2, -mHeight / 2);

            fadeAnimator = new FadeOutAnimator(1250);
            fadeAnimator.setListener(new FadeOutAnimator.AlphaCallback(this));

            curveAnimator = new CurveMotionAnimator(startPoint, endPoint, midPoint, 2500);
            curveAnimator.setListener(new CurveMotionAnimator.RectCallback(this));
            curveAnimator.start();

            // Scale rises from 0.3 to 1.3 over the first 75 percent of 375 ms, about 281 ms, then
            // falls back and settles at 1.0.
            scaleAnimator = new ScaleAnimator(375, 0.75f);
            scaleAnimator.setListener(new ScaleAnimator.ScaleCallback(this));
            scaleAnimator.start();

            setAlive(true);
        }

        /**
         * Reuses a dead slot with a new bitmap and path; here the motion runs 2125 ms instead of
         * the 2500 ms for a new heart, while the scale keeps its 375 ms.
         */
        private void reset(Bitmap body, PointF startPoint, PointF endPoint, PointF midPoint) {
            bitmap = body;
            mHeight = bitmap.getHeight();
            mWidth = bitmap.getWidth();
            alpha = 255;
            mScale = 0;
            position = startPoint;
            bounds.set(startPoint.x, startPoint.y, startPoint.x + mWidth, startPoint.y + mHeight);
            bounds.offset(-mWidth / 2, -mHeight / 2);

            // Stopping the fade keeps a fade left running by a heart killed in surfaceCreated from
            // later marking this reused heart dead. The cast is needed because TimedAnimator's
            // private field is not inherited by FadeOutAnimator. The fade starts again when the
            // new motion reaches halfway.
            curveAnimator.reset(startPoint, endPoint, midPoint, 2125);
            ((TimedAnimator) fadeAnimator).running = false;

            curveAnimator.start();
            scaleAnimator.start();

            // Set last, after every field is updated, because the draw loop reads these fields as
            // soon as it sees the heart alive.
            setAlive(true);
        }

        boolean isAlive() {
            return alive;
        }

        void setAlive(boolean alive) {
            synchronized (this) {
                this.alive = alive;
            }
        }

        /**
         * Scale is updated before motion because RectCallback reads mScale to size the bounds; a
         * finished animator leaves its last value in place.
         */
        void update(long currTime) {
            if (scaleAnimator.isAlive()) {
                scaleAnimator.update(currTime);
            }
            if (curveAnimator.isAlive()) {
                curveAnimator.update(currTime);
            }
            if (fadeAnimator.isAlive()) {
                fadeAnimator.update(currTime);
            }
        }
    }

    /**
     * fade out animator, alpha decreases linearly
     */
    static class FadeOutAnimator extends TimedAnimator {

        FadeOutAnimator(int duration) {
            super(duration);
        }

        /**
         * 在时间分数达到d之前透明度线性降到0，之后保持为0
         * @param t the fraction of time
         * @return alpha value considering rounding
         */
        protected Object computeValue(float t) {
            // t of 0.4 gives (1 - 0.5) * 255 = 127 after truncation, and t of 0.8 or more gives 0,
            // so a 1250 ms fade is fully transparent from 1000 ms on.
            float d = 0.8f;

            return (int) ((t < d ? 1 - t / d : 0) * 255);
        }

        /**
         * 更新透明度，消失完成后回收该爱心
         */
        static class AlphaCallback implements AnimatorListener {
            private HeartItem flyer;

            AlphaCallback(HeartItem flyer) {
                this.flyer = flyer;
            }

            @Override
            public void onFinished() {
                // Frees the pool slot for spawnHeart and stops drawFrame from drawing this heart.
                flyer.setAlive(false);
            }

            @Override
            public void onValue(Object value) {
                // Read by drawFrame as the paint alpha.
                flyer.alpha = (int) value;
            }

            @Override
            public void onHalfway() {

            }
        }
    }

    private static class ScaleAnimator extends TimedAnimator {

        private float startScale = 0.3f;
        private float peakScale = 1.3f;
        private float peakTime;

        ScaleAnimator(int duration, float peakTime) {
            super(duration);
            this.peakTime = peakTime;
        }

        @Override
        protected Object computeValue(float t) {
            // With peakTime 0.75, t of 0.375 gives 0.8 on the way up; past the peak the slope is
            // -1.3 / 0.75, so t of 0.9 gives 1.04, and from about t 0.92 the value is held at 1.0,
            // leaving the heart at its bitmap size.
            if (t < peakTime) {
                return (peakScale - startScale) / peakTime * t + startScale;
            } else {
                float v = -peakScale / peakTime * t + 2 * peakScale;
                if (v <= 1.0f) {
                    v = 1.0f;
                }
                return v;
            }
        }


        private static class ScaleCallback implements AnimatorListener {

            private HeartItem flyer;

            ScaleCallback(HeartItem flyer) {
                this.flyer = flyer;
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onValue(Object value) {
                // Stored for RectCallback, which reads it when the motion animator updates right
                // after this one.
                flyer.mScale = (float) value;
            }

            @Override
            public void onHalfway() {

            }
        }
    }

    private static class CurveMotionAnimator extends TimedAnimator {

        /**
         * Share of the motion spent rising in a straight line before the curve; static, so every
         * heart shares it.
         */
        private static float curveFraction = 0.1f;
        private PointF startPoint;
        private PointF midPoint;
        private PointF endPoint;
        private PointF controlPoint;

        CurveMotionAnimator(PointF startPoint, PointF endPoint, PointF controlPoint, int duration) {
            super(duration);
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.controlPoint = controlPoint;
            // The curve starts where the straight rise ends, so the path has no jump at t of 0.1.
            this.midPoint = linearPoint(curveFraction);
        }

        public void reset(PointF startPoint, PointF endPoint, PointF controlPoint, int duration) {
            setDuration(duration);
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.controlPoint = controlPoint;
            // midPoint is recomputed because the start point may differ after a new layout.
            this.midPoint = linearPoint(curveFraction);
        }

        @Override
        protected Object computeValue(float t) {
            // Fractions below 0.1 rise straight up; the rest is remapped to [0, 1] for the curve,
            // so t of 0.55 gives (0.55 - 0.1) / 0.9 = 0.5.
            if (t < curveFraction) {
                return linearPoint(t);
            } else {
                return quadraticPoint((t - curveFraction) / (1 - curveFraction), midPoint, controlPoint, endPoint);
            }
        }

        /**
         * 起始阶段的直线运动：x不变，y按比例减小
         * @param t 时间进度比例
         * @return 线性进度坐标
         */
        PointF linearPoint(float t) {
            PointF point = new PointF();
            point.x = startPoint.x;
            point.y = (1 - t) * startPoint.y;
            return point;
        }

        /**
         * Quadratic Bezier with p1 as the control point, which pulls the path toward it without
         * the path passing through it. With p0 (300, 810), p1 (300, 450), p2 (300, 0) and t of
         * 0.5, y is 0.25 * 810 + 0.5 * 450 + 0 = 427.5.
         */
        private PointF quadraticPoint(float t, PointF p0, PointF p1, PointF p2) {
            float t2 = t * t;
            float t12 = (1 - t) * (1 - t);
            PointF p = new PointF();
            p.x = t12 * p0.x + 2 * t * (1 - t) * p1.x + t2 * p2.x;
            p.y = t12 * p0.y + 2 * t * (1 - t) * p1.y + t2 * p2.y;
            return p;
        }

        private static class RectCallback implements AnimatorListener {

            private HeartItem flyer;

            RectCallback(HeartItem flyer) {
                this.flyer = flyer;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onValue(Object value) {
                // Bounds are rebuilt around the new point at the current scale: a 60 by 60 bitmap
                // at scale 1.3 centered at (300, 450) gives left 261, top 411, right 339, bottom
                // 489.
                flyer.position = (PointF) value;
                float height = (float) flyer.mHeight;
                float width = (float) flyer.mWidth;
                float scale = flyer.mScale;

                RectF rect = new RectF();
                rect.left = flyer.position.x - width * scale / 2;
                rect.right = flyer.position.x + width * scale / 2;
                rect.top = flyer.position.y - height * scale / 2;
                rect.bottom = flyer.position.y + height * scale / 2;

                flyer.bounds.set(rect);
            }

            /**
             * The fade therefore begins at half the motion duration: 1250 ms for a new heart and
             * about 1062 ms for a reused one.
             */
            @Override
            public void onHalfway() {
                // 路线走到一半时开始淡出
                flyer.fadeAnimator.start();
            }
        }
    }
}
