/*
 * Runnable that, when run, calls AdAtlasPictureDescView.updateViewHeight on the view it was built
 * with, passing the fixed argument 1, unless the static $ic hook returns a non-null result first.
 */
package com.baidu.searchbox.discovery.ad;

import com.baidu.titan.runtime.Interceptable;

public class AdAtlasDescUpdater implements Runnable {
    public static Interceptable $ic;
    public final AdAtlasPictureDescView view;

    public AdAtlasDescUpdater(AdAtlasPictureDescView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47201, this) != null) {
            return;
        }
        AdAtlasPictureDescView.updateViewHeight(this.view, 1);
    }
}
