/*
 * Handles taps on the photo inside a PictureView, using the view's imageLoaded flag to pick the
 * action; the tap coordinates are not used. A loaded picture turns the tap into a click on the
 * photo view, delivered to the view's context. Otherwise the tap calls PictureView.reload, which
 * runs updateView again with the same URL.
 */
package com.baidu.searchbox.lockscreen.pictures.view;

import android.view.View;

import com.baidu.fresco.photo.OnViewTapListener;
import com.baidu.titan.runtime.Interceptable;

public class PictureTapListener implements OnViewTapListener {
    public static Interceptable $ic;
    /**
     * The view whose load state and photo this listener reads; PictureView.init passes itself in.
     */
    public final PictureView pictureView;

    public PictureTapListener(PictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29964, this, new Object[]{view, Float.valueOf(x), Float.valueOf(y), null}) == null) {
            // a loaded picture forwards the tap to the hosting context, otherwise the tap retries loading
            if (PictureView.isImageLoaded(this.pictureView)) {
                // When the context is not a View.OnClickListener, a tap on a loaded picture does
                // nothing.
                if (View.OnClickListener.class.isInstance(this.pictureView.getContext())) {
                    ((View.OnClickListener) this.pictureView.getContext()).onClick(PictureView.getPhotoView(this.pictureView));
                    return;
                }
                return;
            }
            PictureView.reload(this.pictureView);
        }
    }
}
