/*
 * Load callback that appends ad data to the controller on any result status, and on error does
 * nothing beyond consulting the interceptor.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import com.baidu.searchbox.discovery.picture.PictureResultCallback;
import com.baidu.titan.runtime.Interceptable;

public class ReloadListener implements PictureResultCallback {
    public static Interceptable $ic;
    public final AlbumController pictureView;

    public ReloadListener(AlbumController pView) {
        this.pictureView = pView;
    }

    @Override
    public void onResult(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5395, this, status) == null) {
            // The status is ignored: every result, whatever its value, triggers appendAdData.
            this.pictureView.appendAdData();
        }
    }

    @Override
    public void onError() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(5394, this);
        }
    }
}
