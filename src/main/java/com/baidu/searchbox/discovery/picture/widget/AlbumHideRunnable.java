/*
 * Runnable that, when run, calls PictureAlbumLayout.setAlbumVisibility on the layout given at
 * construction with the argument 4.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class AlbumHideRunnable implements Runnable {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final PictureAlbumLayout albumLayout;

    public AlbumHideRunnable(PictureAlbumLayout albumLayout) {
        this.albumLayout = albumLayout;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6627, this) == null) {
            // Holds no state of its own, so each run repeats the same call.
            PictureAlbumLayout.setAlbumVisibility(albumLayout, 4);
        }
    }
}
