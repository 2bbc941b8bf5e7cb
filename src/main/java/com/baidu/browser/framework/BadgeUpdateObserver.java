/*
 * Refreshes the frame view's badge each time an observed object notifies, ignoring both the source
 * and the data it passes.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.observer.UiObserver;
import com.baidu.titan.runtime.Interceptable;

import java.util.Observable;

public class BadgeUpdateObserver implements UiObserver {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdFrameView frameView;

    public BadgeUpdateObserver(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void update(Observable o, Object data) {
        Interceptable interceptable = $ic;
        // A hook installed on $ic that returns a non-null result replaces the whole body, so the
        // badge is then left as it is.
        if (interceptable != null && interceptable.invokeLL(8748, this, o, data) != null) {
            return;
        }
        frameView.updateBadgeView();
    }
}
