/*
 * Shows or hides a page's disconnect overlay as its image loads through the image pipeline. A new
 * request hides the overlay. A failure shows it over the image, sized from failWidth and the
 * image's height, with a reload button bound to this listener so the click can find the page
 * position.
 */
package com.baidu.searchbox.comic.reader;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Listener for image loading
 */
public class ImageLoadListener implements ControllerListener<ImageInfo> {
    public final NativeReaderContentView.PageRecyclerView.ImageViewHolder parentHolder;
    public final int failWidth;
    public final int position;

    public ImageLoadListener(NativeReaderContentView.PageRecyclerView.ImageViewHolder holder,
                             int width, int pos) {
        parentHolder = holder;
        failWidth = width;
        position = pos;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        parentHolder.disconnectView.setVisibility(View.GONE);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // The cast requires the overlay to sit in a FrameLayout, and the new size takes effect
        // only after the requestLayout below.
        parentHolder.disconnectView.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentHolder.disconnectView.getLayoutParams();
        params.width = failWidth;
        params.height = parentHolder.imageView.getLayoutParams().height;
        // A fresh click listener is set on each failure, replacing the previous one.
        parentHolder.disconnectView.findViewById(R.id.reload).setOnClickListener(
                new ReloadClickListener(this));
        parentHolder.disconnectView.requestLayout();
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
    }
}
