/*
 * Runs as a task that dismisses the popup menu of its TabVideoLabelView, so that view's popupMenu
 * must already exist when the task executes.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class DelayedDismissTask implements Runnable {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;

    public DelayedDismissTask(TabVideoLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14460, this) == null) {
            this.labelView.popupMenu.dismiss();
        }
    }
}
