/*
 * Forwards each click it receives to the static PictureAlbumLayout.onLayoutClicked for the layout
 * given at construction.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AlbumLayoutClickListener implements View.OnClickListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final PictureAlbumLayout albumLayout;

    public AlbumLayoutClickListener(PictureAlbumLayout albumLayout) {
        this.albumLayout = albumLayout;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // The clicked view is passed only to the hook; the default path ignores it and acts on the
        // stored layout.
        if (interceptable == null || interceptable.invokeL(6617, this, view) == null) {
            PictureAlbumLayout.onLayoutClicked(albumLayout);
        }
    }
}
