package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.searchbox.util.Utility;

/**
 * Picture view for the wallpaper screen: a crop rectangle of the screen's shape lies in the middle
 * of the view, the image can be moved and zoomed but always covers it, and getCroppedImage cuts the
 * part of the bitmap under it.
 */
public class PictureCropView extends PictureView {
    private static final float MARGIN_RATIO = 0.1f;

    private final RectF mCropRect = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHasImage;

    public PictureCropView(Context context) {
        this(context, null);
    }

    public PictureCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mShadePaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2f);
        ZoomImageView imageView = getZoomImageView(this);
        imageView.setDoubleTapEnabled(false);
        imageView.setOnUpdateRectListener(new PictureCropTouchListener(this));
        imageView.setOnSetImageBitmapListener(new PictureCropImageListener(this, imageView));
        imageView.setOnDrawableChangedListener(new PictureCropDrawableListener(this, imageView));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The crop has the screen's aspect ratio, as large as fits inside the margins.
        float ratio = (float) Utility.getDisplayWidth(getContext()) / Utility.getDisplayHeight(getContext());
        float maxWidth = w * (1 - 2 * MARGIN_RATIO);
        float maxHeight = h * (1 - 2 * MARGIN_RATIO);
        float cropWidth = Math.min(maxWidth, maxHeight * ratio);
        float cropHeight = cropWidth / ratio;
        mCropRect.set((w - cropWidth) / 2f, (h - cropHeight) / 2f, (w + cropWidth) / 2f, (h + cropHeight) / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHasImage && !mCropRect.isEmpty()) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, mCropRect.top, mShadePaint);
            canvas.drawRect(0, mCropRect.bottom, w, h, mShadePaint);
            canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
            canvas.drawRect(mCropRect.right, mCropRect.top, w, mCropRect.bottom, mShadePaint);
            canvas.drawRect(mCropRect, mBorderPaint);
        }
    }

    public boolean hasBitmap() {
        return mHasImage;
    }

    /** The part of the shown bitmap under the crop rectangle; null without a bitmap. */
    public Bitmap getCroppedImage() {
        Bitmap bitmap = mHasImage ? getImageViewBitmap() : null;
        RectF rect = getZoomImageView(this).getBitmapRect();
        if (bitmap == null || rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        float sx = bitmap.getWidth() / rect.width();
        float sy = bitmap.getHeight() / rect.height();
        int left = clamp(Math.round((mCropRect.left - rect.left) * sx), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((mCropRect.top - rect.top) * sy), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((mCropRect.right - rect.left) * sx), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((mCropRect.bottom - rect.top) * sy), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Limits the move in {@code offset} (left = x, top = y) so that {@code bitmapRect} still covers
     * the crop rectangle after it.
     */
    public static void clampOffsetOf(PictureCropView view, RectF bitmapRect, RectF offset) {
        if (bitmapRect == null) {
            offset.set(0, 0, 0, 0);
            return;
        }
        RectF crop = view.mCropRect;
        float dx = Math.max(crop.right - bitmapRect.right, Math.min(crop.left - bitmapRect.left, offset.left));
        float dy = Math.max(crop.bottom - bitmapRect.bottom, Math.min(crop.top - bitmapRect.top, offset.top));
        offset.set(dx, dy, 0, 0);
    }

    public static void setHasImageOf(PictureCropView view, boolean hasImage) {
        view.mHasImage = hasImage;
        view.invalidate();
    }

    /** Sets the zoom range so that an image of this size can never be smaller than the crop. */
    public static void applyImageSizeOf(PictureCropView view, ZoomImageView imageView, int width, int height) {
        if (width <= 0 || height <= 0 || view.mCropRect.isEmpty()) {
            return;
        }
        // The image is first placed scaled down to fit the view (FIT_IF_BIGGER).
        float fit = Math.min(1f, Math.min((float) view.getWidth() / width, (float) view.getHeight() / height));
        float cover = Math.max(view.mCropRect.width() / (width * fit), view.mCropRect.height() / (height * fit));
        float min = Math.max(1f, cover);
        imageView.setScaleRange(min, min * 3f);
    }

    /** A new image starts zoomed to its smallest scale that covers the crop. */
    public static void onDrawableChangedOf(PictureCropView view, ZoomImageView imageView, Drawable drawable) {
        if (drawable != null && imageView.getMinScale() != imageView.getScale()) {
            imageView.zoomAt(imageView.getMinScale(), view.mCropRect.centerX(), view.mCropRect.centerY());
        }
        view.invalidate();
    }
}
