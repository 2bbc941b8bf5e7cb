/*
 * Animator listener that, when an animation ends, optionally puts a view back to full opacity and
 * then reports that view as restored through the callback reached from the given CardDragHelper.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewDetachListener extends AnimatorListenerAdapter {
    public final CardDragHelper host;
    public final boolean resetAlpha;
    public final View view;

    public ViewDetachListener(CardDragHelper host, boolean resetAlpha, View view) {
        this.host = host;
        this.resetAlpha = resetAlpha;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.resetAlpha) {
            this.view.setAlpha(1.0f);
        }
        // Runs after the alpha reset, so when resetAlpha is true the callback already sees the
        // view fully opaque.
        CardDragHelper.getCallback(this.host).onViewRestored(this.view);
    }
}
