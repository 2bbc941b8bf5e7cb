package com.baidu.searchbox.discovery.picture.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its drawable through a matrix: a base matrix that places the image in the
 * view (by display type) and a user matrix for zoom and pan. Scale 1 is the placed image.
 */
public class BdImageViewTouchBase extends ImageView {

    /** How the image is placed before the user zooms. */
    public enum DisplayType {
        /** Natural size, centred. */
        NONE,
        /** Scaled up or down to fit the view. */
        FIT_TO_SCREEN,
        /** Scaled down to fit only when bigger than the view. */
        FIT_IF_BIGGER
    }

    /** Told each time a new drawable is shown. */
    public interface OnDrawableChangedListener {
        void onDrawableChanged(Drawable drawable);
    }

    private static final float DEFAULT_MAX_SCALE = 3f;

    protected Matrix mBaseMatrix = new Matrix();
    protected Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    protected RectF mBoundsRect = new RectF();
    protected boolean mUserTransformed;
    private DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;
    private float mMinScale = 1f;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private Matrix mInitMatrix;
    private OnDrawableChangedListener mDrawableChangedListener;

    public BdImageViewTouchBase(Context context) {
        this(context, null, 0);
    }

    public BdImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            mUserTransformed = false;
            resetMatrix();
        }
    }

    public void setOnDrawableChangedListener(OnDrawableChangedListener listener) {
        mDrawableChangedListener = listener;
    }

    /** Shows {@code bitmap}; a scale of -1 keeps the default (1 and 3). */
    public void displayBitmap(Bitmap bitmap, Matrix initMatrix, float minScale, float maxScale) {
        displayDrawable(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null, initMatrix,
                minScale, maxScale);
    }

    /** Shows {@code drawable}; a scale of -1 keeps the default (1 and 3). */
    public void displayDrawable(Drawable drawable, Matrix initMatrix, float minScale, float maxScale) {
        super.setImageDrawable(drawable);
        mUserTransformed = false;
        onDrawableSet(drawable, initMatrix, minScale, maxScale);
        if (mDrawableChangedListener != null) {
            mDrawableChangedListener.onDrawableChanged(drawable);
        }
    }

    protected void onDrawableSet(Drawable drawable, Matrix initMatrix, float minScale, float maxScale) {
        mMinScale = minScale > 0 ? minScale : 1f;
        mMaxScale = maxScale > 0 ? maxScale : Math.max(mMinScale, DEFAULT_MAX_SCALE);
        mInitMatrix = initMatrix != null ? new Matrix(initMatrix) : null;
        resetMatrix();
    }

    /** Called after each zoom step with the new scale. */
    protected void onScaleChanged(float scale) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && !mUserTransformed) {
            resetMatrix();
        }
    }

    private void resetMatrix() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();
            if (w > 0 && h > 0) {
                float fit = Math.min(viewWidth / w, viewHeight / h);
                float scale = mDisplayType == DisplayType.FIT_TO_SCREEN ? fit
                        : mDisplayType == DisplayType.FIT_IF_BIGGER ? Math.min(1f, fit) : 1f;
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
            }
            if (mInitMatrix != null) {
                mSuppMatrix.set(mInitMatrix);
            }
        }
        setImageMatrix(getImageViewMatrix());
    }

    private Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** The user zoom; 1 is the placed image. */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    /** Where the image lies in the view now; null without a drawable. */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /** Sets {@code bounds} to the view's own rectangle, which the image is compared with. */
    protected void updateBoundsRect(RectF bitmapRect, RectF bounds) {
        bounds.set(0, 0, getWidth(), getHeight());
    }

    /** Moves the image, keeping it centred on an axis where it is smaller than the view. */
    protected void panBy(double dx, double dy) {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float x = (float) dx;
        float y = (float) dy;
        if (rect.width() <= getWidth()) {
            x = 0;
        } else {
            x = Math.max(getWidth() - rect.right, Math.min(-rect.left, x));
        }
        if (rect.height() <= getHeight()) {
            y = 0;
        } else {
            y = Math.max(getHeight() - rect.bottom, Math.min(-rect.top, y));
        }
        moveBy(x, y);
    }

    /** Moves the image by exactly the given offsets. */
    public void moveBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to {@code scale} around the point (centerX, centerY) of the view. */
    protected void zoomAt(float scale, float centerX, float centerY) {
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        onScaleChanged(getScale());
        center();
    }

    protected void zoomAtWithDuration(float scale, final float centerX, final float centerY, float durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration((long) durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomAt((Float) animation.getAnimatedValue(), centerX, centerY);
            }
        });
        animator.start();
    }

    protected void zoomWithDuration(float scale, float durationMs) {
        zoomAtWithDuration(scale, getWidth() / 2f, getHeight() / 2f, durationMs);
    }

    protected void scrollByAnimated(final float dx, final float dy, int durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                float step = fraction - done;
                done = fraction;
                panBy(dx * step, dy * step);
            }
        });
        animator.start();
    }

    /** Centres the image on each axis where it is smaller than the view, else closes edge gaps. */
    private void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            moveBy(dx, dy);
        }
    }
}
