/*
 * Animation listener that hides a PictureBaseView's user guide when its fade-out ends.
 * createFadeOutAnimation attaches it, and the start and repeat callbacks do nothing.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class FadeOutListener implements Animation.AnimationListener {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public final PictureBaseView owner;

    public FadeOutListener(PictureBaseView owner) {
        this.owner = owner;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5179, this, animation) == null) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5178, this, animation) == null) {
            if (PictureBaseView.guideViewOf(this.owner) != null) {
                PictureBaseView.guideViewOf(this.owner).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5180, this, animation) == null) {
        }
    }
}
