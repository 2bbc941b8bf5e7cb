/*
 * Groups the state that one window-card animation needs into a mutable holder with public fields
 * and no behavior of its own, so the code that sets up an animation and the code that drives it
 * read and write the same object directly.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.baidu.searchbox.ui.window.animation.RefCountedRunner;

public class WindowAnimationHolder {

    static class AnimationParams {
        public RefCountedRunner target;
        public ValueAnimator.AnimatorUpdateListener updateListener;
        public Rect bounds;
        public int startX;
        public int startY;
        public boolean animating;
        public WindowCard parent;
    }
}
