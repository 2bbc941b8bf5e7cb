/*
 * Gives a single tap on the browse view one of two meanings: on a loaded image it becomes a click
 * on the hosting Context, otherwise it retries the load.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.fresco.photo.OnViewTapListener;
import com.baidu.titan.runtime.Interceptable;

public class BrowseTapListener implements OnViewTapListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureBrowseView browseView;

    public BrowseTapListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[4];
            objects[0] = view;
            objects[1] = x;
            objects[2] = y;
            if (interceptable.invokeCommon(6637, this, objects) != null) {
                return;
            }
        }
        if (PictureBrowseView.isImageLoaded(browseView)) {
            // The click is forwarded only when the Context implements View.OnClickListener, with
            // the zoom image view as its argument; otherwise a tap on a loaded image does nothing.
            if (View.OnClickListener.class.isInstance(browseView.getContext())) {
                ((View.OnClickListener) browseView.getContext()).onClick(PictureBrowseView.getZoomImageView(browseView));
            }
        } else {
            browseView.loadImage();
        }
    }

}
