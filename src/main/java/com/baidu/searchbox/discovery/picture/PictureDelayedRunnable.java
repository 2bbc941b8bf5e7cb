/*
 * Runnable posted with a delay from PictureLoadCallback.onImageLoaded that starts the fragment's
 * enter animation, reaching the fragment through the callback that created it.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.titan.runtime.Interceptable;

public class PictureDelayedRunnable implements Runnable {
    public static Interceptable $ic;
    public final PictureLoadCallback loadCallback;

    public PictureDelayedRunnable(PictureLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5658, this) != null) {
            return;
        }
        PictureFragment.playEnterAnim(this.loadCallback.fragment);
    }
}
