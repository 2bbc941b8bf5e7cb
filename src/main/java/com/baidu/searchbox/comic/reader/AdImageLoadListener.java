/*
 * Once the image finishes loading, this listener sends one asynchronous header request for each
 * URL returned by the page's getAuthors. Each request reports to its own HeaderResponseCallback.
 * The other image events are ignored.
 */
package com.baidu.searchbox.comic.reader;

import android.graphics.drawable.Animatable;

import com.baidu.searchbox.http.HttpManager;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class AdImageLoadListener implements ControllerListener<ImageInfo> {
    public final ImageSetupTask owner;


    public AdImageLoadListener(ImageSetupTask task){
        this.owner = task;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        String[] authorsArray = owner.page.getAuthors();

        // A null or empty array sends no requests. Duplicate entries are each requested again.
        if (authorsArray != null && authorsArray.length > 0) {
            // The context is reached through the owning task's chain of owner fields. One
            // HttpManager instance serves every request in the loop.
            final HttpManager queue =  HttpManager.getDefault(owner.owner.owner.getContext());

            for (int i = 0; i < authorsArray.length; i++){
                queue.headerRequest().url(authorsArray[i]).build().executeAsync(new HeaderResponseCallback(this));
            }
        }
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
    }
}
