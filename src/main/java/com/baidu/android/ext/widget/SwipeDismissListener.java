/*
 * Runs the per-frame and end steps of a row's swipe-out animation. While it runs, each update may
 * fade the row by the owner's scale for its current translation and then redraws the row's bounds.
 * At the end, the captured view is handed to the owner's container as dismissed.
 */
package com.baidu.android.ext.widget;

import android.view.View;

/**
 * Callback for the dismiss animation. onAnimationUpdate refreshes the alpha and redraws, and
 * onAnimationEnd reports the dismissal.
 */
public class SwipeDismissListener implements ViewTranslator.AnimationCallback {
    public final SwipeDragger mOwner;
    public final View mView;
    public final View mCapturedView;
    public final int mAnimFlags;

    public SwipeDismissListener(SwipeDragger owner, int animFlags, View v, View capturedView) {
        mOwner = owner;
        mAnimFlags = animFlags;
        mView = v;
        mCapturedView = capturedView;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationUpdate() {
        // Bit 2 is the same dismissable flag SwipeDragger tests, so only dismissable rows have
        // their alpha follow the translation.
        if ((mAnimFlags & 2) == 2) {
            SwipeDragger.getTranslator(mOwner).setAlpha(mView, SwipeDragger.getScaleOf(mOwner, mView));
        }
        mOwner.invalidateBounds(mView);
    }

    @Override
    public void onAnimationEnd() {
        SwipeDragger.getContainer(mOwner).onSwipeDismissed(mCapturedView);
    }

    @Override
    public void onAnimationRepeat() {
    }
}
