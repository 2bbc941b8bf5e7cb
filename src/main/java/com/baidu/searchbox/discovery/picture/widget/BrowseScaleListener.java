/*
 * Relays zoom scale changes to PictureBrowseView.handleScaleChange, but only while that view
 * reports its image as loaded.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.fresco.photo.OnScaleChangeListener;
import com.baidu.titan.runtime.Interceptable;

public class BrowseScaleListener implements OnScaleChangeListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final PictureBrowseView browseView;

    public BrowseScaleListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public void onScaleChange(float pivotX, float pivotY, float scale) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objects = new Object[4];
            objects[0] = pivotX;
            objects[1] = pivotY;
            objects[2] = scale;
            if (interceptable.invokeCommon(6641, this, objects) != null) {
                return;
            }
        }
        // The pivot and scale values reach only the hook; handleScaleChange takes no arguments,
        // and changes that arrive before loading are dropped.
        if (PictureBrowseView.isImageLoaded(browseView)) {
            browseView.handleScaleChange();
        }
    }
}
