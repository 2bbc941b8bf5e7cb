/*
 * Turns a long click into a long click on the hosting Context, when the Context implements
 * View.OnLongClickListener and the image has loaded.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BrowseLongClickListener implements View.OnLongClickListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureBrowseView browseView;

    public BrowseLongClickListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public boolean onLongClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(6639, this, view);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The zoom image view, not the pressed view, is handed to the Context's listener; before
        // loading finishes nothing is forwarded.
        if ((PictureBrowseView.isImageLoaded(browseView)) && (View.OnLongClickListener.class.isInstance(browseView.getContext()))) {
            ((View.OnLongClickListener) (browseView.getContext())).onLongClick(PictureBrowseView.getZoomImageView(browseView));
        }
        // Returns false on every default path, so the long click is reported as not consumed.
        return false;
    }

}
