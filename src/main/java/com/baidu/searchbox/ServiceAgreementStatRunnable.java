/*
 * Posted when the user enters from the introduction screen. It requests app startup on
 * MainActivity, then reports a statistics event through the application context.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class ServiceAgreementStatRunnable implements Runnable {
    public static Interceptable $ic;
    public final IntroductionListener outer;

    public ServiceAgreementStatRunnable(IntroductionListener introductionListener) {
        this.outer = introductionListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9540, this) != null) {
            return;
        }
        // Startup is requested before the event is sent, with the same null argument
        // ClickPostRunnable uses.
        this.outer.activity.requestStartup(null);
        StatisticsHelper.onEvent(this.outer.activity.getApplicationContext(), "015901");
    }
}
