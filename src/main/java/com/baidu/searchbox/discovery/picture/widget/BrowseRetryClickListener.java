/*
 * Reloads the image of the PictureBrowseView given at construction whenever a click reaches it.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class BrowseRetryClickListener implements View.OnClickListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureBrowseView browseView;

    public BrowseRetryClickListener(PictureBrowseView browseView) {
        this.browseView = browseView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6635, this, view) == null) {
            // loadImage is called on each click without looking at the current state, so repeated
            // clicks start repeated loads.
            browseView.loadImage();
        }
    }

}
