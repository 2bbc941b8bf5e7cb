/*
 * Runnable posted by BackToHomeBubbleMenu.showDelayed that positions the bubble it holds, shows it
 * and then starts its timeout.
 */
package com.baidu.searchbox.introduction.view;

import com.baidu.titan.runtime.Interceptable;

public class BackToHomeShowTask implements Runnable {
    public static Interceptable $ic;

    public final BackToHomeBubbleMenu menu;

    public BackToHomeShowTask(BackToHomeBubbleMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25064, this) == null) {
            // Position comes first because showMenu reads the offsets this call stores.
            menu.updatePosition();
            menu.show();
            menu.scheduleAutoDismiss();
        }
    }
}
