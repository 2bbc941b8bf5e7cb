/*
 * Sizes a camera preview texture so the picture keeps the aspect ratio given to setAspectRatio.
 * That call stores the ratio and requests a layout. onMeasure then shrinks one side of the space
 * the parent offers to fit that ratio. In portrait, the stored width is matched against the
 * offered height.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    public int mWidth = 0;
    public int mHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the aspect ratio for this view and requests a new layout.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        mWidth = width;
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement stands when no ratio has been set; every later
        // setMeasuredDimension call overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // With a ratio, one side shrinks and the other stays as offered; when the two ratios are
        // equal, the view keeps the full offered size.
        if (0 < mWidth && 0 < mHeight) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            int width = w;
            int height = h;
            // Portrait pairs mWidth with the height and mHeight with the width. Example: offered
            // 1080x2340 with ratio 1920x1080 gives 1920/2340=0.82 and 1080/1080=1.0, so height
            // becomes 1920/1.0 and the view measures 1080x1920.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                float ratioSurface = (float) mWidth / h;
                float ratioSurfaceDetect = (float) mHeight / w;
                if (ratioSurface > ratioSurfaceDetect) {
                    width = (int) (mHeight / ratioSurface);
                } else if (ratioSurface < ratioSurfaceDetect) {
                    height = (int) (mWidth / ratioSurfaceDetect);
                }
                setMeasuredDimension(width, height);
            } else {
                // Landscape pairs each side with its own axis. Example: offered 2340x1080 with
                // ratio 1920x1080 gives 1.0 and 0.82, so width becomes 1920 and the view measures
                // 1920x1080.
                float ratioSurface = (float) mHeight / h;
                float ratioSurfaceDetect = (float) mWidth / w;
                if (ratioSurface > ratioSurfaceDetect) {
                    width = (int) (mWidth / ratioSurface);
                } else if (ratioSurface < ratioSurfaceDetect) {
                    height = (int) (mHeight / ratioSurfaceDetect);
                }
                setMeasuredDimension(width, height);
            }
        }
    }
}
