/*
 * A Runnable that, when run, toggles the layout's toggle view unless an installed interceptor
 * handles the call by returning non-null.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumToggleRunnable implements Runnable {
    // Hotfix hook, looked up by the Titan runtime
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;

    public PictureAlbumToggleRunnable(PictureAlbumLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6783, this) == null) {
            PictureAlbumLayout.getToggleView(layout).toggle();
        }
    }
}
