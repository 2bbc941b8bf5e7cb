/*
 * Image-set listener that keeps a PictureCropView in step with its ZoomImageView. Whether a
 * drawable or a bitmap is set, it records whether an image is now present and, for a non-null
 * image, hands its pixel size to the crop view together with the image view.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.titan.runtime.Interceptable;

public class PictureCropImageListener implements ZoomImageView.ImageSetListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCropView cropView;
    public final ZoomImageView imageView;

    public PictureCropImageListener(PictureCropView cropView, ZoomImageView imageView) {
        this.cropView = cropView;
        this.imageView = imageView;
    }

    @Override
    public void onSetImageDrawable(final Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6664, this, drawable) != null) {
            return;
        }
        // Updated for null as well, so clearing the image also clears the crop view's has-image
        // state.
        PictureCropView.setHasImageOf(this.cropView, drawable != null);

        if (drawable != null) {
            // Intrinsic sizes can be -1 for drawables that have no natural size, and such values
            // are passed on as they are.
            PictureCropView.applyImageSizeOf(this.cropView, this.imageView,
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void onSetImageBitmap(final Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6663, this, bitmap) != null) {
            return;
        }
        // Same rule as for drawables: the flag follows whether the new bitmap is null.
        PictureCropView.setHasImageOf(this.cropView, bitmap != null);

        if (bitmap != null) {
            PictureCropView.applyImageSizeOf(this.cropView, this.imageView, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
