/*
 * Finishes a view switch: clears the outgoing view's animation, releases the snapshot view if
 * there is one, removes the outgoing view from the host container, releases the host's snapshot
 * and clears the switching flag.
 */
package com.baidu.browser.sailor.platform.action;

import com.baidu.titan.runtime.Interceptable;

public class ViewTransitionEndTask implements Runnable {
    public static Interceptable $ic;

    public final ViewTransitionTask parent;

    public ViewTransitionEndTask(ViewTransitionTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13380, this) == null) {
            MultiWebViewControl.detachAnimationOf(this.parent.host, this.parent.view);
            if (null != this.parent.target) {
                this.parent.target.release();
            }
            this.parent.host.host.removeView(this.parent.view);
            MultiWebViewControl.releaseSnapshotOf(this.parent.host);
            // Cleared last, so the host stays marked as switching until every earlier step has
            // run.
            MultiWebViewControl.setSwitchingOf(this.parent.host, false);
        }
    }
}
