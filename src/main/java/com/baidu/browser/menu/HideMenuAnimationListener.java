/*
 * Hides a CommonMenuView when the view animation it listens to ends. The start and repeat
 * callbacks do nothing.
 */
package com.baidu.browser.menu;

import android.view.View;
import android.view.animation.Animation;

public class HideMenuAnimationListener implements Animation.AnimationListener {
    public final CommonMenuView menuView;

    public HideMenuAnimationListener(final CommonMenuView view) {
        menuView = view;
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking up layout space.
        menuView.setVisibility(View.GONE);
    }

}
