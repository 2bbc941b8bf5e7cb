/*
 * Forwards drawable changes of a ZoomImageView to the PictureCropView that owns it, passing along
 * the image view so the crop view knows which view changed.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.drawable.Drawable;

import com.baidu.titan.runtime.Interceptable;

public class PictureCropDrawableListener implements BdImageViewTouchBase.OnDrawableChangedListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCropView cropView;
    public final ZoomImageView imageView;

    public PictureCropDrawableListener(PictureCropView cropView, ZoomImageView imageView) {
        this.cropView = cropView;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableChanged(final Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6666, this, drawable) != null) {
            return;
        }
        // A null drawable is passed on unchanged; the crop view decides how to handle it.
        PictureCropView.onDrawableChangedOf(this.cropView, this.imageView, drawable);
    }
}
