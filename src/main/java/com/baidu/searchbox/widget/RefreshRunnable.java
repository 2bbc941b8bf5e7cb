package com.baidu.searchbox.widget;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.service.CommonIntentService;
import com.baidu.titan.runtime.Interceptable;

/**
 * Run on TaskExecutor by refreshWeather on Oreo and later. It hands the refresh to
 * CommonIntentService with the application context.
 */
public class RefreshRunnable implements Runnable {
    // Hot-fix hook: when set, a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final WidgetHelper helper;

    public RefreshRunnable(WidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16401, this) == null) {
            CommonIntentService.handleRefreshWidgetIntent(AppContextHolder.getAppContext());
        }
    }
}
