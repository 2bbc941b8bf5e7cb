/*
 * Hides a given view by setting it to GONE when an animation it listens to ends; the start and
 * repeat callbacks do nothing but offer the call to the hook.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class AlbumHideAnimationListener implements Animation.AnimationListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final PictureAlbumLayout albumLayout;
    /**
     * This is the view hidden at the end; it need not be the animated view, since the Animation
     * argument is never read.
     */
    public final View view;

    public AlbumHideAnimationListener(PictureAlbumLayout albumLayout, View view) {
        this.albumLayout = albumLayout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6625, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6624, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6623, this, animation) == null) {
            // GONE, unlike INVISIBLE, also frees the view's layout space once the hide animation
            // has played.
            view.setVisibility(View.GONE);
        }
    }
}
