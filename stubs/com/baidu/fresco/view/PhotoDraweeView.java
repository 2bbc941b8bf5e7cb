/**
 * Stand-in for the zoomable drawee view of the maker's Fresco photo view library (not served by
 * any registry): a SimpleDraweeView drawn through a zoom matrix (pinch to zoom between 1 and 3,
 * drag while zoomed, single tap reported).
 */
package com.baidu.fresco.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.baidu.fresco.photo.OnScaleChangeListener;
import com.baidu.fresco.photo.OnViewTapListener;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnScaleChangeListener mScaleChangeListener;
    private OnViewTapListener mViewTapListener;
    private int mImageWidth;
    private int mImageHeight;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                setScale(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    invalidate();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /** Size of the image shown, in pixels. */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        invalidate();
    }

    public float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Zooms to {@code scale} around (focusX, focusY); 1 is the fitted image. */
    public void setScale(float scale, float focusX, float focusY) {
        float delta = scale / getScale();
        mMatrix.postScale(delta, delta, focusX, focusY);
        keepInside();
        invalidate();
        if (mScaleChangeListener != null) {
            mScaleChangeListener.onScaleChange(delta, focusX, focusY);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mScaleChangeListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    private void keepInside() {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        float x = Math.max(minX, Math.min(0, mValues[Matrix.MTRANS_X]));
        float y = Math.max(minY, Math.min(0, mValues[Matrix.MTRANS_Y]));
        mMatrix.postTranslate(x - mValues[Matrix.MTRANS_X], y - mValues[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
