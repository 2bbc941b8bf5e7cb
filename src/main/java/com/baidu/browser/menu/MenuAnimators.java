package com.baidu.browser.menu;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The animations of the common menu's panels: the mask fades, panels and their backgrounds slide
 * up into place, and a panel slides down out of sight.
 */
public final class MenuAnimators {
    private static final long DURATION = 200L;

    private MenuAnimators() {
    }

    private static ObjectAnimator animate(View view, String property, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, to);
        animator.setDuration(DURATION);
        return animator;
    }

    public static ObjectAnimator fadeInMask(View mask, MainMenu menu) {
        return animate(mask, "alpha", 1f);
    }

    public static ObjectAnimator fadeOutMask(View mask) {
        return animate(mask, "alpha", 0f);
    }

    public static ObjectAnimator translateBgIn(MainMenu menu) {
        return animate(menu.getBgView(), "translationY", 0f);
    }

    public static ObjectAnimator translateContentIn(MainMenu menu) {
        return animate(menu.getContentView(), "translationY", 0f);
    }

    public static ObjectAnimator fadeContentIn(MainMenu menu) {
        return animate(menu.getContentView(), "alpha", 1f);
    }

    /** Slides a panel down, out of the popup. */
    public static ObjectAnimator slideMenu(BaseMenuView menu) {
        return animate(menu, "translationY", menu.getHeight());
    }

    public static ObjectAnimator translateViewBg(BaseMenuView menu) {
        return animate(menu.getBgView(), "translationY", 0f);
    }

    public static ObjectAnimator translateViewContent(BaseMenuView menu) {
        return animate(menu.getContentView(), "translationY", 0f);
    }

    public static ObjectAnimator fadeViewContent(BaseMenuView menu) {
        return animate(menu.getContentView(), "alpha", 1f);
    }
}
