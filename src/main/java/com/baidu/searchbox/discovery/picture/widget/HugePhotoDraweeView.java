package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.fresco.photo.OnViewTapListener;
import com.baidu.fresco.view.PhotoDraweeView;

/**
 * The picture page's photo view. A GIF plays through its drawee controller (no zoom); a still
 * picture is handed over decoded as an ImageSource and shown zoomable. A tap is a click.
 */
public class HugePhotoDraweeView extends PhotoDraweeView {

    /** Told how loading the still picture went. */
    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);
    }

    private OnImageEventListener mImageEventListener;
    private boolean mZoomEnabled = true;
    private boolean mDynamicBitmap;
    private GestureDetector mTapDetector;

    public HugePhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public HugePhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                performClick();
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        mImageEventListener = listener;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
        if (!enabled) {
            setScale(1f, 0, 0);
        }
    }

    /** Whether the view shows an animated image (which its controller draws) rather than a still one. */
    public void setIsDynamicBitmap(boolean dynamic) {
        mDynamicBitmap = dynamic;
    }

    /** Shows the decoded still picture; the listener hears onReady and onImageLoaded, or onImageLoadError. */
    public void setImage(ImageSource source) {
        Bitmap bitmap = source != null ? source.getBitmap() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            if (mImageEventListener != null) {
                mImageEventListener.onImageLoadError(new IllegalArgumentException("no bitmap"));
            }
            return;
        }
        getHierarchy().setImage(new BitmapDrawable(getResources(), bitmap), 1f, true);
        update(bitmap.getWidth(), bitmap.getHeight());
        if (mImageEventListener != null) {
            mImageEventListener.onReady();
            mImageEventListener.onImageLoaded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomEnabled || mDynamicBitmap) {
            mTapDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
