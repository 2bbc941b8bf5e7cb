/*
 * Runnable that finishes a view switch. It detaches the animation from a view, releases the
 * snapshot listener, removes the view from the control's host, releases the control's snapshot and
 * clears the control's switching flag.
 */
package com.baidu.browser.sailor.platform.action;

import android.view.View;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.SnapshotView;
import com.baidu.titan.runtime.Interceptable;

public class RemoveViewTask implements Runnable {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    public final MultiWebViewControl webView;

    public final View view;

    public final SnapshotView listener;

    public RemoveViewTask(MultiWebViewControl webView, View view, SnapshotView listener) {
        this.webView = webView;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13140, this) != null) {
            return;
        }
        // The animation is detached and the listener released before the view leaves the host, and
        // the switching flag is cleared only after all other cleanup. A null listener skips just
        // the release step.
        MultiWebViewControl.detachAnimationOf(webView, view);
        if (listener != null) {
            listener.release();
        }
        webView.host.removeView(view);
        MultiWebViewControl.releaseSnapshotOf(webView);
        MultiWebViewControl.setSwitchingOf(webView, false);
    }

}
