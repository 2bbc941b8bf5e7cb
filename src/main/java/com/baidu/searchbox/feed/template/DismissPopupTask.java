/*
 * Runs as a task that closes the label view's popup menu.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class DismissPopupTask implements Runnable {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;

    public DismissPopupTask(TabVideoLabelView labelView) {
        this.labelView = labelView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The dismiss happens only when no interceptor is installed or the interceptor returns
        // null for this call.
        if (interceptable == null || interceptable.invokeV(14462, this) == null) {
            this.labelView.popupMenu.dismiss();
        }
    }
}
