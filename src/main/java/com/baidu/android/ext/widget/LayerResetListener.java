/*
 * Animator listener added by HoneycombTranslator.animateTranslation. When the property animation
 * ends, it forwards the end to the callback, if there is one, and then returns the view to no
 * layer, undoing the hardware layer that was set just before the animation started.
 */
package com.baidu.android.ext.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerResetListener extends AnimatorListenerAdapter {
    public final ViewTranslator.HoneycombTranslator mTranslator;
    public final ViewTranslator.AnimationCallback mCallback;
    public final View mView;

    public LayerResetListener(ViewTranslator.HoneycombTranslator translator, ViewTranslator.AnimationCallback callback, View v) {
        mTranslator = translator;
        mCallback = callback;
        mView = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mCallback != null)
            mCallback.onAnimationEnd();
        mView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
