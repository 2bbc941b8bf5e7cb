/*
 * Task posted by showUserGuide. When it runs, it makes the guide visible and starts a new fade-out
 * on it; the fade's listener hides the guide again at the end.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ShowGuideTask implements Runnable {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public final PictureBaseView owner;

    public ShowGuideTask(PictureBaseView owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5176, this) == null) {
            if (PictureBaseView.guideViewOf(this.owner) != null) {
                PictureBaseView.guideViewOf(this.owner).setVisibility(View.VISIBLE);
                Animation ani = this.owner.createFadeOutAnimation();
                PictureBaseView.guideViewOf(this.owner).startAnimation(ani);
            }
        }
    }
}
