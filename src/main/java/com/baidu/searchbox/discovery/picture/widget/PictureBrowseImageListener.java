/*
 * Image load listener that ties an image request to its PictureBrowseView. Success sizes the zoom
 * view to the image and marks the view loaded. Failure tells the view the image failed. Release
 * marks the image as not loaded. After a failure, a release, or a success with non-null image
 * info, it passes its url to the view's load callback, if the view has one.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.drawable.Animatable;

import com.baidu.titan.runtime.Interceptable;

public class PictureBrowseImageListener extends com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureBrowseView browseView;
    /**
     * The URL this listener was created for, reported to the load callback rather than the
     * controller id.
     */
    public final String url;
    public PictureBrowseImageListener(PictureBrowseView browseView, String url) {
        this.browseView = browseView;
        this.url = url;
    }

    @Override
    public void onSubmit(final String id, final Object callerContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only gives the hook a chance to observe the submit; its result is ignored and the
            // method has no work of its own.
            interceptable.invokeLL(6647, this, id, callerContext);
        }
    }

    @Override
    public void onRelease(final String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6646, this, id) != null) {
            return;
        }
        if (PictureBrowseView.getLoadCallbackOf(this.browseView) != null) {
            PictureBrowseView.getLoadCallbackOf(this.browseView).onUrl(this.url);
        }
        // Runs after the callback, so the callback still sees the view's earlier loaded state.
        PictureBrowseView.setImageLoadedOf(this.browseView, false);
    }

    @Override
    public void onFailure(final String id, final Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6643, this, id, throwable) != null) {
            return;
        }
        // The view is told about the failure before the callback runs.
        super.onFailure(id, throwable);
        PictureBrowseView.onImageFailedOf(this.browseView);
        if (PictureBrowseView.getLoadCallbackOf(this.browseView) != null) {
            PictureBrowseView.getLoadCallbackOf(this.browseView).onUrl(this.url);
        }
    }

    @Override
    public void onFinalImageSet(final String id, final com.facebook.imagepipeline.image.ImageInfo imageInfo, final Animatable animatable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(6644, this, id, imageInfo, animatable) != null) {
            return;
        }
        super.onFinalImageSet(id, imageInfo, animatable);
        // A null imageInfo ends the call with no size update, no loaded mark and no callback.
        if (imageInfo != null) {
            // The zoom view gets the real pixel size before the view is marked loaded, so
            // loaded-state code sees the correct dimensions.
            PictureBrowseView.getZoomImageView(this.browseView).update(imageInfo.getWidth(), imageInfo.getHeight());
            PictureBrowseView.onImageLoadedOf(this.browseView);
            if (PictureBrowseView.getLoadCallbackOf(this.browseView) != null) {
                PictureBrowseView.getLoadCallbackOf(this.browseView).onUrl(this.url);
            }
        }
    }
}
