/*
 * Reacts to Fresco's load events for the buoy image that BuoyImageDataSubscriber binds, acting on
 * the HomeBuoyView reached through parent.holder. A failed load hides the buoy's root view. A
 * final image set starts the slide-in, shows or hides the close button from the buoy data, and
 * records the display through two statistics calls. Each callback first offers the call to the
 * static $ic hook and runs its own body only when no hook is set or the hook returns null.
 */
package com.baidu.searchbox.home;

import android.graphics.drawable.Animatable;

import android.view.View;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class BuoyControllerListener extends BaseControllerListener<ImageInfo> {
    public static Interceptable $ic;
    public final BuoyImageDataSubscriber parent;

    public BuoyControllerListener(BuoyImageDataSubscriber parent) {
        this.parent = parent;
    }

    @Override // com.facebook.drawee.controller.BaseControllerListener
    public void onSubmit(String id, Object callerContext) {
        // Submit and release need no buoy handling, so only the hook call is made here and in
        // onRelease.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(23500, this, id, callerContext) == null) {
        }
    }

    @Override // com.facebook.drawee.controller.BaseControllerListener
    public void onRelease(String id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(23499, this, id) == null) {
        }
    }

    @Override // com.facebook.drawee.controller.BaseControllerListener
    public void onFailure(String id, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(23496, this, id, throwable) == null) {
            super.onFailure(id, throwable);
            // With a null root view nothing is hidden and the callback has no other effect.
            if (this.parent.holder.mRootView != null) {
                this.parent.holder.mRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.facebook.drawee.controller.BaseControllerListener
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(23497, this, id, imageInfo, animatable) == null) {
            super.onFinalImageSet(id, imageInfo, animatable);
            if (this.parent.holder.mRootView != null) {
                // Posting with zero delay queues slideInRunnable on the view's message loop
                // instead of running it inside this callback.
                this.parent.holder.mRootView.postDelayed(this.parent.holder.slideInRunnable, 0);
                // Only the exact string "1" shows the close button; any other value, including
                // null, hides it.
                if ("1".equals(this.parent.holder.buoyData.getClose())) {
                    this.parent.holder.closeImageView.setVisibility(View.VISIBLE);
                } else {
                    this.parent.holder.closeImageView.setVisibility(View.GONE);
                }
            }
            // The statistics event and the display report run even when the root view is null.
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010175", "0");
            this.parent.holder.reportStatIfEnabled("display");
        }
    }
}
