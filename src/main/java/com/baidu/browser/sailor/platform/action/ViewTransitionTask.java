/*
 * Runnable that swaps views with animations: it may snapshot the outgoing view, animates it out
 * and animates the history entry's web view in. Cleanup at the end of the switch goes through the
 * host's pending action to ViewTransitionEndTask.
 */
package com.baidu.browser.sailor.platform.action;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class ViewTransitionTask implements Runnable {
    public static Interceptable $ic;

    public final MultiWebViewControl host;
    public final MultiWebViewControl.SnapshotView target;
    public final View view;
    public final boolean visible;
    public final MultiWebViewControl.HistoryEntry settings;

    public ViewTransitionTask(MultiWebViewControl host, MultiWebViewControl.SnapshotView target,
                              View view, boolean visible, MultiWebViewControl.HistoryEntry settings) {
        this.host = host;
        this.target = target;
        this.view = view;
        this.visible = visible;
        this.settings = settings;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13378, this) != null) {
            return;
        }
        try {
            // A snapshot is captured only when a target exists and the outgoing view is a
            // BdWebView.
            if (this.target != null && (this.view instanceof BdWebView)) {
                this.target.capture();
            }
            MultiWebViewControl.detachAnimationOf(this.host, this.view);
            // visible sets the sign of the first argument: 1.0F for the exit animation when true,
            // -1.0F when false; the enter animation below takes the opposite sign.
            Animation exitAnim = this.host.createExitAnimation(
                this.visible ? 1.0F : -1.0F, 0.0F
            );
            // Without an exit animation the view is removed at once, and this run schedules no
            // pending action or ViewTransitionEndTask.
            if (null == exitAnim) {
                this.host.host.removeView(this.view);
            } else {
                // The pending action is stored before the animation starts, so it is in place when
                // ViewAnimationListener's end callback posts it.
                MultiWebViewControl.setPendingActionOf(this.host, new ViewTransitionEndTask(this));
                exitAnim.setAnimationListener(new ViewAnimationListener(this));
                this.view.startAnimation(exitAnim);
            }
            Animation enterAnim = this.host.createEnterAnimation(
                this.visible ? -1.0F : 1.0F, 0.0F
            );
            if (null != enterAnim) {
                enterAnim.setAnimationListener(new LegacyAnimationListener(this));
                MultiWebViewControl.detachAnimationOf(this.host, this.settings.webView);
                this.settings.webView.startAnimation(enterAnim);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
