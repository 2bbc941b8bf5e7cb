/*
 * Forwards every click on the view it is set on to the album layout's onItemClick, passing the
 * clicked view along, unless the static $ic hook returns a non-null result first.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final PictureAlbumLayout mLayout;

    public PictureAlbumClickListener(PictureAlbumLayout layout) {
        mLayout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6781, this, v) != null) {
            return;
        }
        mLayout.onItemClick(v);
    }

}
