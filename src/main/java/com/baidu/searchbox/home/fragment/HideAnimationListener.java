/*
 * Runs the follow-up step once the title bar has faded out. It either opens the search frame for a
 * new window or leaves the multi-window screen, optionally returning home. It also mirrors the
 * animating flag so the fragment blocks input during the fade.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Intent;
import android.view.animation.Animation;

import com.baidu.searchbox.util.multiwindow.MultiWindowCardUtils;

public class HideAnimationListener implements Animation.AnimationListener {
    public final MultiWindowFragment fragment;
    public final boolean openSearch;
    public final boolean incognito;
    public final boolean backToHome;

    public HideAnimationListener(MultiWindowFragment fragment, boolean openSearch, boolean incognito, boolean backToHome) {
        this.fragment = fragment;
        this.openSearch = openSearch;
        this.incognito = incognito;
        this.backToHome = backToHome;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animating = false;
        // openSearch is true only when the fade was started by addWindow, and the intent carries
        // the incognito choice of the window being created.
        if (openSearch){
            Intent intent = MultiWindowCardUtils.createMultiWindowIntent(incognito);
            fragment.mMainContext.switchToSearchFrame(intent);
        }else{
            fragment.exitMultiWindow();
            if (backToHome) {
                fragment.backToHome();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animating = true;
    }
}
