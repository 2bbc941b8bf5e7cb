/*
 * Ends a selection animation: when built for a deselection it sets the given view to INVISIBLE
 * once the animation ends, and when built for a selection it leaves the view as it is; start and
 * repeat only offer the call to the hook.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class SelectionAnimationListener implements Animation.AnimationListener {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    public final PictureAlbumLayout.AlbumSelectionAnimator animator;
    /**
     * Fixed at construction; false means the given view must be hidden at the end.
     */
    public final boolean selected;
    public final View view;

    public SelectionAnimationListener(PictureAlbumLayout.AlbumSelectionAnimator animator, boolean selected, View view) {
        this.animator = animator;
        this.selected = selected;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6633, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6632, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6631, this, animation) == null) {
            if (!selected) {
                // INVISIBLE keeps the view's layout space, so surrounding views do not move.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

}
