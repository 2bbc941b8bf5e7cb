package com.baidu.searchbox.sociality.star.activity;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that removes the home page's online-count tip by calling dismissOnlineNum.
 * showOnlineNum posts it on the tip's text view with a 5000 ms delay.
 */
public class DismissOnlineNumTask implements Runnable {
    public static Interceptable $ic;
    public final StarHomePageActivity activity;

    public DismissOnlineNumTask(StarHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(47971, this) == null) {
            this.activity.dismissOnlineNum();
        }
    }
}
