/*
 * Callback for the settle-back animation. On each update it sets the row's alpha from the owner's
 * scale when flag bit 2 is set, then redraws its bounds. Start, repeat and end do nothing.
 */
package com.baidu.android.ext.widget;

import android.view.View;

public class SwipeSettleBackListener implements ViewTranslator.AnimationCallback {
    public final SwipeDragger mOwner;
    public final View mView;
    public final int mAnimFlags;

    public SwipeSettleBackListener(SwipeDragger owner, int animFlags, View v) {
        mOwner = owner;
        mAnimFlags = animFlags;
        mView = v;
    }

    @Override
    public void onAnimationUpdate() {
        if ((mAnimFlags & 2) == 2) {
            SwipeDragger.getTranslator(mOwner).setAlpha(mView, SwipeDragger.getScaleOf(mOwner, mView));
        }
        mOwner.invalidateBounds(mView);
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationRepeat() {
    }

    @Override
    public void onAnimationEnd() {
    }
}
