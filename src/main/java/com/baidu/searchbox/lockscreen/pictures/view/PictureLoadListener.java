/*
 * Bridges image-loading callbacks for one PictureView. A finished image passes its size to the
 * view's photo view and then reports success, a failure reports failure, and a release clears the
 * loaded flag so the view no longer counts its image as present.
 */
package com.baidu.searchbox.lockscreen.pictures.view;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class PictureLoadListener extends BaseControllerListener<ImageInfo> {
    public final PictureView pictureView;

    public PictureLoadListener(PictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onRelease(String id) {
        PictureView.setImageLoaded(pictureView, false);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        PictureView.onLoadFailed(pictureView);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A final image with no info is ignored, so neither the size update nor the success report
        // happens.
        if (imageInfo != null) {
            PictureView.getPhotoView(pictureView).update(
                imageInfo.getWidth(),
                imageInfo.getHeight());
            PictureView.onLoadSuccess(pictureView);
        }
    }
}
