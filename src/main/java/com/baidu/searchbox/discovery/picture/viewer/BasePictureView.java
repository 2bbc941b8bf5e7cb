/*
 * Abstract base for picture viewers that holds the hosting activity, the pager view wrapper and
 * the list of pictures, and supplies lifecycle and event callbacks for subclasses to override.
 * Each callback first consults the static $ic interceptor. Apart from the night-mode handler, the
 * base bodies do nothing beyond that call, so subclasses get no-op defaults. Subclasses such as
 * PictureContainerImpl fill the three fields, and the night-mode handler needs pictureView to be
 * set before it can redraw.
 */
package com.baidu.searchbox.discovery.picture.viewer;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.baidu.searchbox.discovery.picture.ad.PictureBaseView;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public abstract class BasePictureView implements PictureContainer {
    // Hotfix hook: when set and it returns a non-null result, the original method body is skipped.
    public static Interceptable $ic;
    public Activity activity;
    public PictureBaseView pictureView;
    /**
     * Pictures backing the pager; PictureContainerImpl leaves this null until handleIntent loads a
     * list.
     */
    public ArrayList<ShareInfo> pictures;

    public void applyConfiguration(Configuration config) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(5284, this, config);
        }
    }

    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(5289, this, v);
        }
    }

    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(5290, this);
        }
    }

    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(5293, this);
        }
    }

    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(5292, this);
        }
    }

    public void onVisibilityChanged(int visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(5287, this, visible);
        }
    }

    /**
     * Invalidates the pager so it redraws; nothing happens while pictureView is still null.
     */
    public void onNightModeChanged(boolean nightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(5291, this, nightMode) == null) {
            if (this.pictureView != null) {
                this.pictureView.getViewPager().invalidate();
            }
        }
    }
}
