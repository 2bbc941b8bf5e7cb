/*
 * Posted to the parent view to attach a prepared toast. It first detaches whatever view ToastUtils
 * currently tracks. Then, unless the context is a finishing Activity, it adds the container with
 * the given layout params, plays the enter animation and records the container as the current
 * view.
 */
package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public final class ToastAttachRunnable implements Runnable {
    public final Context context;
    public final View parentView;
    public final View container;
    public final FrameLayout.LayoutParams layoutParams;
    public final int animResId;

    public ToastAttachRunnable(Context context, View parentView, View container, FrameLayout.LayoutParams layoutParams, int animResId) {
        this.context = context;
        this.parentView = parentView;
        this.container = container;
        this.layoutParams = layoutParams;
        this.animResId = animResId;
    }

    @Override
    public void run() {
        if (ToastUtils.getCurrentView() != null && ToastUtils.getCurrentView().getParent() instanceof ViewGroup) {
            ((ViewGroup)ToastUtils.getCurrentView().getParent()).removeView(ToastUtils.getCurrentView());
        }

        // A finishing Activity gets no new view, but the old one has already been detached and the
        // tracked reference is left unchanged.
        if (!(this.context instanceof Activity) || !((Activity)this.context).isFinishing()) {
            ((ViewGroup)this.parentView).addView(this.container, this.layoutParams);
            Animation animation = AnimationUtils.loadAnimation(this.context, this.animResId);
            this.container.startAnimation(animation);
            // Recording the view here is what lets ToastUtils.cancel find it later.
            ToastUtils.setCurrentView(this.container);
        }

    }
}
