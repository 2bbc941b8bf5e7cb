/*
 * Bitmap subscriber for a PictureView's image request. A usable bitmap is copied into the view's
 * zoom image view, the error layout is hidden and the view's callback is told of success. A null
 * or recycled bitmap, or running out of memory while copying, leads to the failure callback and
 * the error layout. A failed request shows the error layout without calling the callback.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.graphics.Bitmap;

import com.baidu.titan.runtime.Interceptable;

public class PictureViewImageSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureView pictureView;
    public PictureViewImageSubscriber(PictureView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void onCancellation(final com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6674, this, dataSource) != null) {
            return;
        }
        // Cancellation does only what the base subscriber does; the view's state is not changed.
        super.onCancellation(dataSource);
    }

    @Override
    protected void onFailureImpl(final com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6675, this, dataSource) != null) {
            return;
        }
        // Unlike the failure path in onNewResultImpl, this does not call the callback's
        // onLoadFailed.
        PictureView.showErrorLayoutOf(this.pictureView);
    }

    @Override
    protected void onNewResultImpl(final Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6676, this, bitmap) != null) {
            return;
        }
        // A null or recycled bitmap skips the copy and falls to the failure path below.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // The pipeline's bitmap is only valid during this call, so a mutable copy is given
                // to the view. A null config falls back to ARGB_8888 so the copy still has a
                // format.
                final Bitmap copiedBitmap = bitmap.getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap.copy(bitmap.getConfig(), true);
                PictureView.getZoomImageViewOf(this.pictureView).setImageBitmap(copiedBitmap);
                PictureView.hideErrorLayoutOf(this.pictureView);
                if (PictureView.getCallbackOf(this.pictureView) != null) {
                    PictureView.getCallbackOf(this.pictureView).onLoadSuccess();
                }

                // Returning here keeps the success path from reaching the failure handling below.
                return;
            } catch (OutOfMemoryError oom) {
                // A garbage collection is requested and the code then falls through to report a
                // failure; the copy is not retried.
                System.gc();
            }
        }

        if (PictureView.getCallbackOf(this.pictureView) != null) {
            PictureView.getCallbackOf(this.pictureView).onLoadFailed();
        }
        PictureView.showErrorLayoutOf(this.pictureView);
    }
}
