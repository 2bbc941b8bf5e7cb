/*
 * Fresco controller listener tied to one item view. Each of its four callbacks (submit, failure,
 * final image set and release) only passes the event on to BaseControllerListener, unless the
 * static hook returns a non-null result, in which case the base call is skipped.
 */
package com.baidu.searchbox.lockscreen.video;

import android.graphics.drawable.Animatable;

import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class LockScreenImageListener extends BaseControllerListener<ImageInfo> {
    public static Interceptable $ic;
    public final LockScreenVideoItemView itemView;

    public LockScreenImageListener(LockScreenVideoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        // $ic is static and shared by all instances: when it is set and returns non-null for this
        // call, the override does nothing.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(30415, this, id, callerContext) == null) {
            super.onSubmit(id, callerContext);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(30411, this, id, throwable) == null) {
            super.onFailure(id, throwable);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        Interceptable interceptable = $ic;
        // invokeLLL carries all three arguments, so a hook sees the same id, image info and
        // animatable that the base listener would get.
        if (interceptable == null || interceptable.invokeLLL(30412, this, id, imageInfo, animatable) == null) {
            super.onFinalImageSet(id, imageInfo, animatable);
        }
    }

    @Override
    public void onRelease(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(30414, this, id) == null) {
            super.onRelease(id);
        }
    }
}
