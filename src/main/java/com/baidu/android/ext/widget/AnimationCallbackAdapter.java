package com.baidu.android.ext.widget;

import android.view.animation.Animation;

/**
 * Bridges the view Animation events to AnimationCallback. A null callback makes each event a
 * no-op, and onAnimationUpdate is never called from here.
 */
public class AnimationCallbackAdapter implements Animation.AnimationListener {

    public final ViewTranslator mTranslator;
    public final ViewTranslator.AnimationCallback mCallback;

    public AnimationCallbackAdapter(ViewTranslator translator,
            ViewTranslator.AnimationCallback callback) {
        mTranslator = translator;
        mCallback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mCallback != null)
            mCallback.onAnimationStart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (mCallback != null)
            mCallback.onAnimationRepeat();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mCallback != null)
            mCallback.onAnimationEnd();
    }
}
