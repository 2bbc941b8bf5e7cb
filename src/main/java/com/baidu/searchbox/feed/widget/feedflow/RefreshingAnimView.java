/*
 * Draws the refresh indicator in three states: a magnifier that grows with pull progress, a 300 ms
 * flip that turns the magnifier edge-on, and a looping radar flip. Every frame is first painted
 * into an offscreen bitmap, and then that bitmap is drawn onto the view's canvas, with a 3D Y-axis
 * turn in the later states. onMeasure fixes the sizes and the center, and onSizeChanged creates
 * the bitmap, so nothing is drawn before layout. Callers drive the magnifier through
 * setAnimPercent, then call startTransitions and startRadar, and reset cancels both animators and
 * goes back to the magnifier. The static helpers at the end let outside code reach the private
 * progress setters, the rotate counter and startRadarAnimation.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * 刷新动画View：放大镜出现->放大镜翻转消失->雷达(翻转旋转)
 *
 * 刷新动画view分为3个阶段：
 * mState == STATE_MAGNIFIER : 放大镜绘制，随animPercent变化
 *          drawArc :               按进度画扇形背景
 *
 *          WHEN animPercent >= 0.5
 *              drawCircle(CLEAR) :     擦除中间圆,以逐步增大的值为半径
 *
 *          WHEN animPercent >= 0.625
 *              drawCircle/drawLine :   画小柄，设置小柄到达的位置
 *
 *
 * mState == STATE_TRANSITIONS : 转换状态的动画播放
 *          drawCircle:              绘制大圆
 *          drawCircle(CLEAR) :      擦除中间的小圆
 *          drawCircle/drawLine :    画小柄
 *          3DRotate :               对上述画布有3D效果的Y轴翻转
 *          drawBitmap :             按照翻转后的Matrix来绘制图片
 *
 * mState == STATE_RADAR : 雷达动画循环播放
 *          drawCircle :             画中间圆
 *          3DRotate :               对上述画布有3D效果的Y轴翻转
 *          drawBitmap :             按照翻转后的Matrix来绘制图片
 */

public class RefreshingAnimView extends View {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;
    public static final boolean DEBUG_VERBOSE = DEBUG & false;


    /**
     * Dividing a length by SQRT2 gives each axis part of a 45-degree offset, which places the
     * handle on the lower-right diagonal.
     */
    public static final double SQRT2 = Math.sqrt(2);

    /**
     * These state codes are read by onDraw and getStateName. mState starts at 0, but every
     * constructor calls initPaints, which sets STATE_MAGNIFIER.
     */
    private static final int STATE_MAGNIFIER = 1;
    private static final int STATE_TRANSITIONS = 2;
    private static final int STATE_RADAR = 3;

    public int mState = 0;

    public Paint mPaint;
    /**
     * clearPaint uses CLEAR mode, so whatever it draws on the offscreen canvas turns transparent
     * and cuts holes in the shape.
     */
    public Paint clearPaint;
    public Bitmap mBitmap;
    /**
     * This canvas wraps mBitmap. It is not the onDraw parameter of the same name, which is why the
     * draw methods write this.canvas for offscreen work.
     */
    public Canvas canvas;
    /**
     * viewSize is the smaller of the measured width and height, so the drawing stays inside a
     * square in the top-left corner.
     */
    public float viewSize = 0f;

    public PointF center = new PointF();
    public RectF arcRect = new RectF();
    public PointF tempPoint = new PointF();

    public PointF orbitPoint = new PointF(); // 小柄起点坐标
    public PointF tailPoint = new PointF(); // 小柄末端坐标
    public float tailOffset = 0f; // 小柄的长度
    /**
     * animPercent is clamped to 0..1 and arcProgress copies it. tailProgress runs from 0 to 1, and
     * dotRadius runs from 0 to maxDotRadius.
     */
    public float animPercent = 0f;
    public float arcProgress = 0f;
    public float tailProgress = 0f;
    public float arcRadius = 0f;
    public float dotRadius = 0f;
    public float maxDotRadius = 0f;
    public float innerRadius = 0f;

    /**
     * When this is positive, the radar listener is also added as a lifecycle listener. Otherwise
     * loadingAnimationListener hears start at once.
     */
    public int atLeastRotateRounds = 0;    // 正常刷新动画最小循环周期数量
    /**
     * rotateCount starts at 1, and reset sets it back to 1.
     */
    public int rotateCount = 1;    // 当前动画循环次数

    public ValueAnimator radarAnimator = null;
    public float radarProgress = 0f;
    public float transitionProgress = 0f;
    public Camera camera;
    public Matrix mMatrix;
    public ValueAnimator transitionAnimator = null;
    /**
     * The cached night-mode flag lets drawMagnifier reload the color only when the mode has
     * changed. drawRadar reads the cached value as it stands.
     */
    public boolean mIsNightMode = false;
    public LoadingAnimationListener loadingAnimationListener;

    /**
     * 动画播放的监听器Listener,用于设置监听器的监听回调，实现一次动画循环加载情况处理
     */
    public interface LoadingAnimationListener {

        void onLoadingStateChanged(boolean start);
    }


    public RefreshingAnimView(Context context) {
        super(context);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 初始化画笔，并设置初始状态为放大镜绘制状态
     */
    private void initPaints() {
        mIsNightMode = NightModeHelper.isNightMode();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Alpha is set again at each draw, so only the RGB of this color lasts.
        mPaint.setColor(getResources().getColor(FeedResources.ColorIds.feed_loading_view_refresh_anim_color));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        camera = new Camera();
        mMatrix = new Matrix();

        setState(STATE_MAGNIFIER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 120 by 80 measure gives viewSize 80 and center (40, 40).
        if (getMeasuredWidth() > getMeasuredHeight()) {
            viewSize = getMeasuredHeight();
        } else {
            viewSize = getMeasuredWidth();
        }

        // These radii and lengths are converted from dp to px on every measure pass.
        arcRadius = DisplayUtils.dip2px(getContext(), 8f);
        maxDotRadius = DisplayUtils.dip2px(getContext(), 6.5f);
        tailOffset = DisplayUtils.dip2px(getContext(), 5f);
        innerRadius = DisplayUtils.dip2px(getContext(), 7.5f);

        center.set(viewSize / 2, viewSize / 2);
        // orbitPoint is the point on the arc circle at 45 degrees down-right. If arcRadius is 16
        // px, each axis shifts by 16 / 1.414, about 11.31 px.
        orbitPoint.set(center.x + (float)(arcRadius / SQRT2), center.y + (float)(arcRadius / SQRT2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap covers the whole view, not only the viewSize square, and it is made again at
        // every size change.
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        switch (mState) {
            case STATE_MAGNIFIER:
                drawMagnifier(canvas);
                break;
            case STATE_TRANSITIONS:
                drawTransitions(canvas);
                break;
            case STATE_RADAR:
                drawRadar(canvas);
                break;
        }
        canvas.restore();
        if (DEBUG_VERBOSE) {
            Log.w(RefreshingAnimView.class.getSimpleName(), "onDraw->mState:" + getStateName() + ";AnimValue:" + animPercent);
        }
    }

    /**
     * 绘制放大镜
     *
     * @param canvas
     */
    private void drawMagnifier(Canvas canvas) {
        // 先清空Bitmap，再在其上绘制扇形、中间圆和小柄,颜色随夜间模式切换
        if (mBitmap != null && this.canvas != null) {
            // Clearing to transparent first keeps the last frame's wedge and handle from building
            // up.
            mBitmap.eraseColor(0);
            mPaint.setStyle(Paint.Style.FILL);
            // setColor also resets alpha, which is why setAlpha follows it.
            if (mIsNightMode != NightModeHelper.isNightMode()) {
                mPaint.setColor(getResources().getColor(FeedResources.ColorIds.feed_loading_view_refresh_anim_color));
                mIsNightMode = NightModeHelper.isNightMode();
            }
            // 0.3 * 255 is 76.5, which the cast cuts to 76.
            mPaint.setAlpha((int)(0.3 * 255));
            arcRect.set(center.x - arcRadius, center.y - arcRadius, center.x + arcRadius, center.y + arcRadius);
            // The sweep starts at 12 o'clock and is negative, so it grows counterclockwise.
            // Example: arcProgress 0.25 gives a quarter-pie from 12 to 9 o'clock.
            this.canvas.drawArc(arcRect, -90, -360 * arcProgress, true, mPaint);
            // The hole is cut after the wedge, so once dotRadius is above 0 the pie becomes a
            // ring.
            this.canvas.drawCircle(center.x, center.y, dotRadius, clearPaint);

            // 绘制小柄
            if (tailProgress > 0) {
                // The 0.75 px dot is drawn in FILL style before the switch to STROKE. FILL is set
                // back at the start of the next frame.
                this.canvas.drawCircle(tailPoint.x, tailPoint.y, 0.75f, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(DisplayUtils.dip2px(getContext(), 1.5f));
                this.canvas.drawLine(orbitPoint.x, orbitPoint.y, tailPoint.x, tailPoint.y, mPaint);
            }
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    /**
     * 用于放大镜状态下的扇形进度，中间圆以及小柄的配合绘制
     */
    private void updateArcState() {
        // Example: progress 0.75 gives dotRadius 0.5 * maxDotRadius and tailProgress 0.125 /
        // 0.375, about 0.33. At 1.0 both reach their full values.
        float progress = animPercent;
        arcProgress = progress;
        if (progress < 0.5f) {
            tailProgress = 0f;
            dotRadius = 0;
        } else {
            dotRadius = (progress - 0.5f) / 0.5f * maxDotRadius;
            if (progress < 0.625f) {
                tailProgress = 0f;
            } else {
                tailProgress = (progress - 0.625f) / 0.375f;
                // Each axis moves by tailOffset * tailProgress / SQRT2, so the handle's length
                // along the diagonal is tailOffset * tailProgress.
                float tailX = orbitPoint.x + (float)(tailOffset * tailProgress / SQRT2);
                float tailY = orbitPoint.y + (float)(tailOffset * tailProgress / SQRT2);
                tailPoint.set(tailX, tailY);
            }
        }

    }

    /**
     * 绘制放大镜消失状态动画相关内容
     *
     * @param canvas
     */
    private void drawTransitions(Canvas canvas) {
        if (mBitmap != null && this.canvas != null) {
            mBitmap.eraseColor(0);
            mPaint.setStyle(Paint.Style.FILL);
            // Alpha rises from 0.3 to 0.6 across the flip. At progress 0.5 it is 0.45, which casts
            // to 114.
            double alpha = 0.3 + 0.3 * transitionProgress;
            int alphaInt = (int)(alpha * 255);
            mPaint.setAlpha(alphaInt);
            // y can reuse x because center, and so orbitPoint, has equal coordinates. The end
            // point is the fully grown handle tip.
            float x = orbitPoint.x + (float)(tailOffset / SQRT2);
            float y = x;
            // The big circle with a maxDotRadius hole matches the magnifier at animPercent 1, so
            // the flip starts from the last magnifier frame.
            this.canvas.drawCircle(center.x, center.y, arcRadius, mPaint); // 画大圆
            this.canvas.drawCircle(center.x, center.y, maxDotRadius, clearPaint);
            this.canvas.drawCircle(x, y, 0.75f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(DisplayUtils.dip2px(getContext(), 1.5f));
            this.canvas.drawLine(orbitPoint.x, orbitPoint.y, x, y, mPaint);

            mMatrix.reset();
            camera.save();
            camera.setLocation(0, 0, -100);
            // The turn goes from 0 to 90 degrees, so at progress 1 the image is edge-on and no
            // longer visible.
            camera.rotateY(transitionProgress * 90);
            camera.getMatrix(mMatrix);
            camera.restore();

            // Moving to the origin before the camera matrix and back after it makes the flip pivot
            // on center instead of the top-left corner.
            mMatrix.preTranslate(-center.x, -center.y);
            mMatrix.postTranslate(center.x, center.y);

            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    /**
     * 通过属性动画设置动画进度，以实现VIEW的重绘
     *
     * @param progress 动画进度，即动画当前播放到的百分比
     */
    private void setTransitionProgress(float progress) {
        transitionProgress = progress;
        // postInvalidate queues a redraw and can also be called off the UI thread.
        postInvalidate();
    }

    /**
     * 绘制雷达状态动画相关内容
     *
     * @param canvas
     */
    private void drawRadar(Canvas canvas) {
        if (mBitmap != null && this.canvas != null) {
            mBitmap.eraseColor(0);
            mPaint.setStyle(Paint.Style.FILL);
            // Alpha peaks at radarProgress 0.5 and falls toward both ends: 0.3..0.6 by day,
            // 0.1..0.3 at night. Example: 0.25 gives 0.45 by day and 0.2 at night.
            double alpha = 0.3 + 0.3 * (1.0 - Math.abs(radarProgress - 0.5) * 2);
            int alphaInt = (int)(alpha * 255);
            if(mIsNightMode) {
                 alpha = 0.1 + 0.2 * (1.0 - Math.abs(radarProgress - 0.5) * 2);
                 alphaInt = (int)(alpha * 255);
            }
            mPaint.setAlpha(alphaInt);
            this.canvas.drawCircle(center.x, center.y, innerRadius, mPaint);

            mMatrix.reset();
            camera.save();
            camera.setLocation(0, 0, -100);
            // The turn starts at 90 degrees, edge-on where the transition stopped, and goes a full
            // turn to 450.
            camera.rotateY(radarProgress * 360.0f + 90);
            camera.getMatrix(mMatrix);
            camera.restore();

            mMatrix.preTranslate(-center.x, -center.y);
            mMatrix.postTranslate(center.x, center.y);

            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    /**
     * 通过属性动画设置动画进度，以实现VIEW的重绘
     *
     * @param progress 动画播放的进度
     */
    private void setRadarProgress(float progress) {
        // The first 20% of animator time covers half of radarProgress, and the last 80% covers the
        // other half. Both branches give 0.5 at 0.2. Example: 0.1 gives 0.25, and 0.6 gives 0.75.
        if (progress < 0.2f) {
            radarProgress = progress / 0.2f * 0.5f;
        } else {
            radarProgress = (progress - 0.2f) / 0.8f * 0.5f + 0.5f;
        }
        postInvalidate();
    }

    /**
     * 设置动画进度并刷新view重新绘制
     *
     * @param progress 动画当前播放到的百分比
     */
    public void setAnimPercent(float progress) {
        // Example: -0.2 becomes 0 and 1.3 becomes 1. The derived geometry is then recomputed
        // before the redraw.
        this.animPercent = progress < 0 ? 0 : (progress > 1 ? 1 : progress);
        updateArcState();
        postInvalidate();
    }


    /**
     * Start移动结束后的消失动画
     */
    public void startTransitions() {
        startTransitionsAnimation(300L);
    }

    private void startTransitionsAnimation(long duration) {
        setState(STATE_TRANSITIONS);
        // cancelAnimators acts on both animators, so a radar that is running stops here too.
        if (transitionAnimator != null) {
            cancelAnimators();
        }
        transitionAnimator = ValueAnimator.ofFloat(0f, 1f);
        transitionAnimator.setDuration(duration);
        transitionAnimator.setInterpolator(new LinearInterpolator());
        // One listener object takes both the per-frame updates and the lifecycle callbacks.
        TransitionAnimListener transitionListener = new TransitionAnimListener(this);
        transitionAnimator.addUpdateListener(transitionListener);
        transitionAnimator.addListener(transitionListener);
        if (!transitionAnimator.isRunning()) {
            transitionAnimator.start();
        }
    }

    /**
     * 带有雷达效果的view的显示
     */
    public void startRadar() {
        startRadarAnimation(750L);
    }

    /**
     * radar动画播放的Animator实现
     *
     * @param duration view动画播放的时间长度
     */
    private void startRadarAnimation(long duration) {
        setState(STATE_RADAR);
        if (radarAnimator != null) {
            cancelAnimators();
        }
        radarAnimator = ValueAnimator.ofFloat(0f, 1f);
        radarAnimator.setDuration(duration);
        radarAnimator.setInterpolator(new LinearInterpolator());
        // The animator restarts from 0 after each 750 ms cycle until it is cancelled.
        radarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radarAnimator.setRepeatMode(ValueAnimator.RESTART);
        RadarAnimListener radarListener = new RadarAnimListener(this);
        radarAnimator.addUpdateListener(radarListener);
        // With no minimum round count, no lifecycle listener is added, and the loading listener is
        // told start=true before the animator starts.
        if (atLeastRotateRounds > 0) {
            radarAnimator.addListener(radarListener);
        } else if (loadingAnimationListener != null) {
            loadingAnimationListener.onLoadingStateChanged(true);
        }

        if (!radarAnimator.isRunning()) {
            radarAnimator.start();
        }
    }

    /**
     * 设置动画循环的最少轮次数
     *
     * @param atLeastRotateRounds 正常刷新中动画需要播放的最少轮次数
     */
    public void setAtLeastRotateRounds(int atLeastRotateRounds) {
        this.atLeastRotateRounds = atLeastRotateRounds;
    }

    /**
     * 设置动画播放的Listener
     *
     * @param loadingAnimationListener
     */
    public void setOnLoadingAnimationListener(LoadingAnimationListener loadingAnimationListener) {
        this.loadingAnimationListener = loadingAnimationListener;
    }

    public void reset() {
        // Animators are cancelled first, so no late update can overwrite the reset progress.
        // updateArcState with animPercent 0 sets the arc, hole and handle back to zero.
        cancelAnimators();
        clearAnimation();
        animPercent = 0;
        updateArcState();
        rotateCount = 1;
        setState(STATE_MAGNIFIER);
        postInvalidate();
    }

    private void cancelAnimators() {
        if (transitionAnimator != null) {
            // The repeat count is zeroed and all listeners are removed before end() and cancel(),
            // so ending sends no update or end callback and an infinite radar does not start
            // again.
            transitionAnimator.setRepeatCount(0);
            transitionAnimator.removeAllUpdateListeners();
            transitionAnimator.removeAllListeners();
            transitionAnimator.end();
            transitionAnimator.cancel();
        }
        if (radarAnimator != null) {
            radarAnimator.setRepeatCount(0);
            radarAnimator.removeAllUpdateListeners();
            radarAnimator.removeAllListeners();
            radarAnimator.end();
            radarAnimator.cancel();
        }
    }

    private void setState(int state) {
        this.mState = state;
    }

    private String getStateName() {
        String stateName = "None";
        switch (mState) {
            case STATE_MAGNIFIER:
                stateName = "Magnifier";
                break;
            case STATE_TRANSITIONS:
                stateName = "Transitions";
                break;
            case STATE_RADAR:
                stateName = "Radar";
                break;
        }
        return stateName;
    }


    /**
     * This is a post-increment, so it returns the current count and then adds one. The first call
     * after reset returns 1 and leaves 2.
     */
    public static int nextRotateCount(RefreshingAnimView animView){
        return animView.rotateCount++;
    }
    public static void setTransitionProgressFrom(RefreshingAnimView animView,float progress){
        animView.setTransitionProgress(progress);
    }
    public static void startRadarFrom(RefreshingAnimView animView,long duration){
        animView.startRadarAnimation(duration);
    }
    public static int getRotateCount(RefreshingAnimView animView){
        return animView.rotateCount;
    }
    public static void setRadarProgressFrom(RefreshingAnimView animView,float progress){
        animView.setRadarProgress(progress);
    }
    public static int getAtLeastRotateRounds(RefreshingAnimView animView){
        return animView.atLeastRotateRounds;
    }
    public static LoadingAnimationListener getLoadingAnimationListener(RefreshingAnimView animView){
        return animView.loadingAnimationListener;
    }
}
