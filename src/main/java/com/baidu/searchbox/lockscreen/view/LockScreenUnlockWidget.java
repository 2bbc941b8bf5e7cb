/*
 * Draws an unlock button near the bottom centre of a screen-sized view and turns a drag that
 * starts on the button into an unlock progress from 0 to 1. onMeasure derives all the geometry,
 * including centre, radii, hit square and maximum distance, so it must run before any touch or
 * draw. onTouchEvent updates the pressed, dragging, radius and progress state, reports start,
 * progress and end to the UnlockListener, and asks for a redraw. onDraw reads that state: at rest
 * it shows a circle outline and the icon, and while pressed it shows a faded icon with a hint
 * text.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.baidu.searchbox.lockscreen.LockscreenResources;

public class LockScreenUnlockWidget extends View {
    public Paint mCirclePaint;
    public Paint mTextPaint;
    public Bitmap unlockBitmap;
    public boolean enabled;
    public boolean pressed;
    public boolean dragging;
    public int mTouchSlop;
    public float lastX;
    public float lastY;
    public int centerX;
    public int centerY;
    public float progress;
    public Rect touchRect;
    public Rect iconRect;
    public int baseRadius;
    public int currentRadius;
    public int minRadius;
    public int currentDistance;
    public int lastDistance;
    public int maxDistance;
    public UnlockListener unlockListener;

    public interface UnlockListener {
        void onDragEnd(float f);

        void onDragProgress(float f);

        void onDragStart();
    }

    public LockScreenUnlockWidget(Context context) {
        super(context);
        init(context);
    }

    public LockScreenUnlockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockScreenUnlockWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable, so super.onTouchEvent returns true and the rest of a gesture that started on
        // the button keeps arriving.
        setClickable(true);
        this.enabled = true;
        this.mCirclePaint = new Paint();
        this.mCirclePaint.setAntiAlias(true);
        this.mCirclePaint.setColor(-5526613);
        this.mCirclePaint.setStyle(Paint.Style.STROKE);
        this.mCirclePaint.setStrokeWidth(2.0f);
        this.mTextPaint = new Paint();
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setColor(-855638017);
        this.mTextPaint.setTextSize(60.0f);
        // The same bitmap is drawn in both states and is scaled into iconRect each time.
        this.unlockBitmap = BitmapFactory.decodeResource(getResources(), LockscreenResources.DrawableIds.lockscreen_btn_unlock);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Fall back to the full screen size unless both dimensions are EXACTLY.
        if (widthMode != 1073741824 || heightMode != 1073741824) {
            measuredWidth = getDefaultWidth();
            measuredHeight = getDefaultHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Example: width 1080 and height 1920 give baseRadius 154, minRadius 205, centre (540,
        // 1766), a hit square from 438 to 642 across, and maxDistance 1846.
        this.currentRadius = measuredWidth / 7;
        this.baseRadius = this.currentRadius;
        this.minRadius = this.baseRadius + (this.baseRadius / 3);
        this.centerX = measuredWidth / 2;
        this.centerY = measuredHeight - this.baseRadius;
        int rectWidth = (this.baseRadius * 2) / 3;
        this.touchRect = new Rect(this.centerX - rectWidth, this.centerY - rectWidth, this.centerX + rectWidth, this.centerY + rectWidth);
        // Distance from the button centre to the view's top-left corner; because centerX is half
        // the width, this is as far as a drag inside the view can reach.
        this.maxDistance = (int) Math.sqrt((double) ((this.centerX * this.centerX) + (this.centerY * this.centerY)));
    }

    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private int getDefaultHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int realHeight = outMetrics.heightPixels;
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(4);
        boolean hasMenuKey = conf.hasPermanentMenuKey();
        // Without hardware keys a navigation bar takes part of the screen; add its height.
        if (!(hasMenuKey || hasBackKey)) {
            Resources res = getContext().getResources();
            realHeight += res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
        }
        return realHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean z = false;
        if (!this.enabled) {
            return false;
        }
        // Raw screen coordinates are compared with rectangles in view coordinates, so the hit test
        // and distances hold only while the view's top-left sits at the screen origin, as a
        // full-screen layout gives.
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        switch (event.getAction()) {
            case 0:
                // A press counts only inside the square around the button centre; returning false
                // otherwise means no further events of this gesture reach this view.
                if (this.touchRect.contains((int) eventX, (int) eventY)) {
                    z = true;
                }
                this.pressed = z;
                if (!this.pressed) {
                    return false;
                }
                // Each new press resets radius, distances and progress, so values from an earlier
                // drag do not carry over.
                this.currentRadius = this.baseRadius;
                postInvalidate();
                if (this.unlockListener != null) {
                    this.unlockListener.onDragStart();
                }
                this.lastX = eventX;
                this.lastY = eventY;
                this.currentDistance = 0;
                this.lastDistance = 0;
                this.progress = 0.0f;
                break;
            // Up and cancel both end the drag and report the last progress reached, whether or not
            // the drag ever moved past the slop.
            case 1:
            case 3:
                this.dragging = false;
                this.pressed = false;
                postInvalidate();
                if (this.unlockListener != null) {
                    this.unlockListener.onDragEnd(this.progress);
                    break;
                }
                break;
            case 2:
                int x = (int) (eventX - this.lastX);
                int y = (int) (eventY - this.lastY);
                // Dragging starts only once the finger has moved more than the system touch slop
                // from the press point; that point then becomes the new reference.
                if (!this.dragging && (x * x) + (y * y) > this.mTouchSlop * this.mTouchSlop) {
                    this.lastX = eventX;
                    this.lastY = eventY;
                    this.dragging = true;
                }
                if (this.dragging) {
                    int dx = (int) (eventX - ((float) this.centerX));
                    int dy = (int) (eventY - ((float) this.centerY));
                    // Progress depends on distance from the button centre, not from where the
                    // finger went down.
                    this.currentDistance = (int) Math.sqrt((double) ((dx * dx) + (dy * dy)));
                    // The radius grows by twice each change in distance and never drops below
                    // minRadius; for example, a step from 100 to 130 adds 60.
                    this.currentRadius += (this.currentDistance - this.lastDistance) * 2;
                    this.currentRadius = Math.max(this.currentRadius, this.minRadius);
                    postInvalidate();
                    // Example: distance 923 with maxDistance 1846 gives 0.5; the clamps keep the
                    // value within 0 to 1 even past the corner.
                    this.progress = (((float) this.currentDistance) * 1.0f) / ((float) this.maxDistance);
                    this.progress = Math.min(this.progress, 1.0f);
                    this.progress = Math.max(this.progress, 0.0f);
                    if (this.unlockListener != null) {
                        this.unlockListener.onDragProgress(this.progress);
                    }
                    this.lastX = eventX;
                    this.lastY = eventY;
                    this.lastDistance = this.currentDistance;
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.pressed) {
            // The hint shows only while the radius is below twice minRadius; with minRadius 205,
            // it disappears once the radius reaches 410.
            if (this.currentRadius < this.minRadius * 2) {
                drawHint(canvas, "滑动解锁");
            }
            drawPressedIcon(canvas);
            return;
        }
        drawCircleOutline(canvas);
        drawIcon(canvas);
    }

    private void drawHint(Canvas canvas, String hint) {
        float textWidth = this.mTextPaint.measureText(hint);
        // Centred horizontally, with the baseline 1.5 base radii above the button centre; for
        // example, 1766 − 231 = 1535.
        canvas.drawText(hint, (float) ((int) (((float) this.centerX) - (textWidth / 2.0f))), (float) ((int) (((double) this.centerY) - (1.5d * ((double) this.baseRadius)))), this.mTextPaint);
    }

    private void drawCircleOutline(Canvas canvas) {
        // The resting outline uses half the base radius, for example 77 px when baseRadius is 154.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.baseRadius / 2), this.mCirclePaint);
    }

    private void drawIcon(Canvas canvas) {
        // The icon side is 5/12 of the base radius; for example, 154 gives 64 px.
        int bitmapWidth = (int) ((((float) this.baseRadius) * 5.0f) / 12.0f);
        this.iconRect = new Rect(this.centerX - (bitmapWidth / 2), this.centerY - (bitmapWidth / 2), this.centerX + (bitmapWidth / 2), this.centerY + (bitmapWidth / 2));
        canvas.drawBitmap(this.unlockBitmap, null, this.iconRect, null);
    }

    private void drawPressedIcon(Canvas canvas) {
        int bitmapWidth = (int) ((((float) this.baseRadius) * 5.0f) / 12.0f);
        this.iconRect = new Rect(this.centerX - (bitmapWidth / 2), this.centerY - (bitmapWidth / 2), this.centerX + (bitmapWidth / 2), this.centerY + (bitmapWidth / 2));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 52 out of 255 draws the pressed icon at roughly a fifth of its opacity.
        paint.setAlpha(52);
        canvas.drawBitmap(this.unlockBitmap, null, this.iconRect, paint);
    }

    // Only toggles touch handling; the view's own enabled state is left untouched.
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnUnLockListener(UnlockListener listener) {
        // May be null; every callback site checks for null before calling it.
        this.unlockListener = listener;
    }
}
