/*
 * Single-tap handler for a PictureView. When an image is shown, the tap goes on as a click on the
 * zoom image view to the view's Context, if that Context is a View.OnClickListener. When there is
 * no image and the last load failed, the tap retries the load. In any other state the tap does
 * nothing.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PictureViewClickListener implements BdImageViewTouch.SingleTapListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureView pictureView;
    public PictureViewClickListener(final PictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onSingleTap() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6672, this) != null) {
            return;
        }
        if (this.pictureView.hasImage()) {
            // Taps are passed on only if the hosting Context itself implements
            // View.OnClickListener; otherwise the tap is dropped.
            if (View.OnClickListener.class.isInstance(this.pictureView.getContext())) {
                ((View.OnClickListener) this.pictureView.getContext()).onClick(PictureView.getZoomImageViewOf(this.pictureView));
            }
        } else if (PictureView.isLoadFailedOf(this.pictureView)) {
            // A tap while a load is still running, with no image and no failure yet, does not
            // start a second load.
            this.pictureView.loadImage();
        }
    }
}
