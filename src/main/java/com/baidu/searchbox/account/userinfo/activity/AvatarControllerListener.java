/*
 * Receives image-loading events from a Fresco drawee controller for the edit activity's avatar
 * view. When a final static bitmap arrives, it installs a mutable copy of that bitmap as the
 * view's placeholder image. Every callback first calls the shared static $ic hook. Only
 * onFinalImageSet skips its own work when the hook returns a non-null result; the other three
 * callbacks do nothing beyond calling the hook.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;

public class AvatarControllerListener extends BaseControllerListener<ImageInfo> {
    public static Interceptable $ic;

    /**
     * Activity whose avatarImage view receives the placeholder; only onFinalImageSet reads it.
     */
    public final AccountUserInfoEditActivity activity;

    public AvatarControllerListener(AccountUserInfoEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(38144, this, id, callerContext);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLL(38140, this, id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(38143, this, id);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the whole method, including the base call below.
        if (interceptable != null && interceptable.invokeLLL(38141, this, id, imageInfo, animatable) != null) {
            return;
        }
        super.onFinalImageSet(id, imageInfo, animatable);
        // Only a static bitmap image exposes a bitmap here. Any other image info leaves the avatar
        // unchanged.
        if (imageInfo != null && imageInfo instanceof CloseableStaticBitmap) {
            Bitmap bitmap = ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // A bitmap that reports no config is copied as ARGB_8888 so that copy gets a
                // concrete config; otherwise the copy keeps the source config. Either way the
                // drawable holds its own mutable bitmap, separate from the pipeline's closeable
                // image.
                if (bitmap.getConfig() == null) {
                    activity.avatarImage.getHierarchy()
                            .setPlaceholderImage(new BitmapDrawable(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
                } else {
                    activity.avatarImage.getHierarchy()
                            .setPlaceholderImage(new BitmapDrawable(bitmap.copy(bitmap.getConfig(), true)));
                }
            }
        }
    }
}
