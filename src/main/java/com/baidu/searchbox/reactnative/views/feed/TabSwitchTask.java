/*
 * A Runnable that, unless the static $ic interceptor handles it, removes the item at index 1
 * through the list updater RNPageView resolves.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.titan.runtime.Interceptable;

public class TabSwitchTask implements Runnable {
    public static Interceptable $ic;
    public final RNPageView presenter;

    public TabSwitchTask(RNPageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(41221, this) != null) {
            return;
        }
        // The updater is fetched when the task runs, not when it is built, so it reflects the
        // presenter's state at run time.
        TabListUpdater action = presenter.resolveFlowAction();
        action.removeAt(1);
    }
}
