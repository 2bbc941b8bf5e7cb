/*
 * Listens for the avatar image request to finish and, when the final image is a static bitmap,
 * copies it and installs the copy as both the placeholder and the failure image of the login
 * view's avatar. Later loads that are still pending or that fail then show the last good avatar
 * instead of the default images. The submit, failure and release callbacks are empty, so only a
 * successful final image changes any state.
 */
package com.baidu.searchbox.personalcenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 头像图片加载完成后，复制位图并设置到头像控件上
 *
 */
public class AvatarLoadListener extends BaseControllerListener<ImageInfo> {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public AvatarLoadListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onSubmit(String str, Object obj) {
    }

    @Override
    public void onFailure(String str, Throwable th) {
    }

    @Override
    public void onRelease(String str) {
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Animated or other non-static results are skipped, and the instanceof check already
        // rejects null.
        if (imageInfo != null && imageInfo instanceof CloseableStaticBitmap) {
            Bitmap internalImage = ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap();
            if (internalImage != null && !internalImage.isRecycled()) {
                Bitmap testCopy;
                // getConfig() can return null for some bitmaps, so ARGB_8888 is the fallback
                // format; the mutable copy is a separate bitmap from the one the image pipeline
                // owns.
                if (internalImage.getConfig() == null) {
                    testCopy = internalImage.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    testCopy = internalImage.copy(internalImage.getConfig(),
                            true);
                }
                
                loginView.avatarView.getHierarchy().setPlaceholderImage(new BitmapDrawable(testCopy));
                
                // The same copied bitmap backs both drawables; this one is built with the view's
                // Resources.
                loginView.avatarView.getHierarchy()
                        .setFailureImage(new BitmapDrawable(loginView.getResources(), testCopy));
            }
        }
    }
}
