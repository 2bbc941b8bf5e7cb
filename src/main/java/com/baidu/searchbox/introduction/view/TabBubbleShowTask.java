/*
 * Runnable posted by TabBubbleMenu.showDelayed that shows the menu and then starts its
 * auto-dismiss timer.
 */
package com.baidu.searchbox.introduction.view;

import com.baidu.titan.runtime.Interceptable;

public class TabBubbleShowTask implements Runnable {
    public static Interceptable $ic;

    public final TabBubbleMenu menu;

    public TabBubbleShowTask(TabBubbleMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25080, this) == null) {
            // The dismiss is scheduled only after show, so the timeout counts from when the bubble
            // appears.
            menu.show();
            menu.scheduleAutoDismiss();
        }
    }
}
