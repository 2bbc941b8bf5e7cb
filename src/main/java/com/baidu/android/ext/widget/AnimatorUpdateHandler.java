/*
 * Adapts a ValueAnimator update listener to an AnimationCallback, turning every animation frame
 * into a no-argument onAnimationUpdate call.
 */
package com.baidu.android.ext.widget;

import android.animation.ValueAnimator;

public class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final ViewTranslator.HoneycombTranslator owner;
    public final ViewTranslator.AnimationCallback callback;

    public AnimatorUpdateHandler(ViewTranslator.HoneycombTranslator owner,
            ViewTranslator.AnimationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A null callback is allowed and makes every frame update a no-op.
        if (callback != null) {
            callback.onAnimationUpdate();
        }
    }
}
