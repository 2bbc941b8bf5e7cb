/*
 * Forwards each click it receives to the static PictureAlbumLayout.onFooterClicked, passing the
 * layout given at construction rather than the clicked view.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AlbumFooterClickListener implements View.OnClickListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureAlbumLayout albumLayout;

    public AlbumFooterClickListener(PictureAlbumLayout albumLayout) {
        this.albumLayout = albumLayout;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // With no hook installed the forwarding always runs, and the clicked view itself is never
        // used.
        if (interceptable == null || interceptable.invokeL(6619, this, view) == null) {
            PictureAlbumLayout.onFooterClicked(albumLayout);
        }
    }

}
