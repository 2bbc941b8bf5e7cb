/*
 * Handles image events from the huge photo view: once the image loads it drops the loading state,
 * marks an open as pending, records the URL with the browse activity when visible, and then either
 * resets the layout directly or clears the backgrounds and posts the enter animation 100 ms later.
 * Any preview, image or tile error clears hasThumbRect, so a later load resets the layout instead
 * of animating from a thumbnail.
 */
package com.baidu.searchbox.discovery.picture;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView;
import com.baidu.titan.runtime.Interceptable;

public class PictureLoadCallback implements HugePhotoDraweeView.OnImageEventListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureLoadCallback(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView.OnImageEventListener
    public void onImageLoaded() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5499, this) != null) {
            return;
        }
        PictureFragment.displayLoading(this.fragment);
        PictureFragment.setPendingOpen(this.fragment, true);
        FragmentActivity activity = this.fragment.getActivity();
        // The URL is added only when the fragment is visible to the user and hosted by
        // LightPictureBrowseActivity.
        if (PictureFragment.isUserVisible(this.fragment) && (activity instanceof LightPictureBrowseActivity)) {
            ((LightPictureBrowseActivity) activity).addImageUrl(PictureFragment.getPictureInfo(this.fragment).getUrl());
        }
        // Without animation support the thumbnail rectangle is discarded, so the image simply
        // appears in its final layout.
        if (!DisplayUtils.isAnimationSupported()) {
            this.fragment.hasThumbRect = false;
            PictureFragment.resetImageLayout(this.fragment);
        } else if (!this.fragment.hasThumbRect) {
            PictureFragment.resetImageLayout(this.fragment);
        } else if (this.fragment.photoView != null && this.fragment.mRootView != null) {
            LightPictureBrowseActivity lightPictureBrowseActivity = this.fragment.getBrowseActivity();
            if (lightPictureBrowseActivity == null) {
                PictureFragment.resetImageLayout(this.fragment);
                return;
            }
            // Both backgrounds are made transparent before the delayed enter animation starts.
            lightPictureBrowseActivity.setContainerBackground(new ColorDrawable(0));
            this.fragment.mRootView.getBackground().setAlpha(0);
            // The 100 ms delay posts the animation on the view's message queue rather than
            // starting it inside this callback.
            this.fragment.photoView.postDelayed(new PictureDelayedRunnable(this), 100L);
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView.OnImageEventListener
    public void onPreviewLoadError(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5500, this, e) != null) {
            return;
        }
        // A preview failure only clears the thumbnail flag; no error view is shown.
        this.fragment.hasThumbRect = false;
    }

    @Override // com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView.OnImageEventListener
    public void onImageLoadError(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5501, this, e) != null) {
            return;
        }
        PictureFragment.displayError(this.fragment);
        this.fragment.hasThumbRect = false;
    }

    @Override // com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView.OnImageEventListener
    public void onReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5503, this) != null) {
            return;
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView.OnImageEventListener
    public void onTileLoadError(Exception e) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5502, this, e) != null) {
            return;
        }
        // A tile failure falls back to displayLoading rather than the error view.
        PictureFragment.displayLoading(this.fragment);
        this.fragment.hasThumbRect = false;
    }
}
