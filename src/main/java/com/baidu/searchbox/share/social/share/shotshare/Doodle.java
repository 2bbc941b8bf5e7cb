/*
 * Draws free-hand strokes or erases them in an off-screen bitmap the size of the view, then shows
 * that bitmap on each draw. Touch events build a smoothed path that is painted into the bitmap as
 * the finger moves. Style and colour changes only reconfigure the shared Paint. The bitmap is made
 * on the first non-empty size change, so nothing can be drawn before layout.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 截图分享的涂鸦层：按住拖动画线（画笔样式 1）或擦除（样式 2），笔迹保存在与视图同大小的透明位图中。
 */
public class Doodle extends View {

    public static final int FIRST_PAINT_COLOR = Color.RED;
    public static final int SECOND_PAINT_COLOR = Color.BLUE;
    public static final int THIRD_PAINT_COLOR = Color.BLACK;

    /**
     * updatePaint treats any style other than ERASER_STYLE as the pen.
     */
    private static final int PEN_STYLE = 1;
    private static final int ERASER_STYLE = 2;

    /** 笔迹事件监听 */
    public interface DoodleEvent {
        void onStrokeStart();

        void onStrokeMove();

        void onStrokeEnd();
    }

    private Bitmap mDoodleBitmap;
    private Canvas mDoodleCanvas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path mPath = new Path();
    private int mPaintStyle = PEN_STYLE;
    private int mPaintColor = FIRST_PAINT_COLOR;
    private boolean mDoodleEnable;
    private DoodleEvent mDoodleEvent;
    /**
     * The last touch point, used as the control point of the next curve segment.
     */
    private float mLastX;
    private float mLastY;

    public Doodle(Context context) {
        this(context, null);
    }

    public Doodle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        updatePaint();
    }

    private void updatePaint() {
        float density = getResources().getDisplayMetrics().density;
        // Widths are given in dp and scaled by density, e.g. at density 3 the eraser is 60px wide
        // and the pen 12px.
        if (mPaintStyle == ERASER_STYLE) {
            // CLEAR makes the bitmap pixels it touches fully transparent. This works because
            // strokes go to the bitmap's own canvas, not to the view's.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setStrokeWidth(20 * density);
        } else {
            mPaint.setXfermode(null);
            // The colour is applied only in pen mode, so a colour set while erasing takes effect
            // when the pen style returns.
            mPaint.setColor(mPaintColor);
            mPaint.setStrokeWidth(4 * density);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A new bitmap is made on each resize and the old strokes are copied in at the top-left,
        // so they survive but are cut off if the view shrank.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mDoodleBitmap != null) {
            canvas.drawBitmap(mDoodleBitmap, 0, 0, null);
        }
        mDoodleBitmap = bitmap;
        mDoodleCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDoodleBitmap != null) {
            canvas.drawBitmap(mDoodleBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is off or before layout lets the touch pass on to the
        // views underneath.
        if (!mDoodleEnable || mDoodleCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                if (mDoodleEvent != null) {
                    mDoodleEvent.onStrokeStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move curves toward the midpoint of the last and current points, with the
                // last point as control. From (10,10) to (20,30), the segment ends at (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                mDoodleCanvas.drawPath(mPath, mPaint);
                if (mDoodleEvent != null) {
                    mDoodleEvent.onStrokeMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes the curve with a straight line to the lifted point before the final
                // paint, then resets the path so the next stroke starts empty.
                mPath.lineTo(x, y);
                mDoodleCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                if (mDoodleEvent != null) {
                    mDoodleEvent.onStrokeEnd();
                }
                break;
            default:
                // Other actions, such as further pointers going down, are left unconsumed and skip
                // the redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** 擦掉全部笔迹 */
    public void clear() {
        if (mDoodleBitmap != null) {
            mDoodleBitmap.eraseColor(Color.TRANSPARENT);
        }
        mPath.reset();
        invalidate();
    }

    public int getPaintStyle() {
        return mPaintStyle;
    }

    public void setPaintStyle(int style) {
        mPaintStyle = style;
        updatePaint();
    }

    public void setPaintColor(int color) {
        mPaintColor = color;
        updatePaint();
    }

    public void setDoodleEnable(boolean enable) {
        mDoodleEnable = enable;
    }

    public void setOnDoodleEvent(DoodleEvent event) {
        mDoodleEvent = event;
    }

    /** 只含笔迹的透明位图，大小与视图相同；尚未布局时为 null */
    public Bitmap getDoodleBitmap() {
        return mDoodleBitmap;
    }
}
