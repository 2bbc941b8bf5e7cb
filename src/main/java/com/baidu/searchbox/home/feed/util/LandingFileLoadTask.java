/*
 * Runnable that reads the "params" entry and the "callback" parameter from the loader's
 * ActivityParams when it runs and passes them to LandingFileLoader.dispatchLandingData.
 */
package com.baidu.searchbox.home.feed.util;

import com.baidu.titan.runtime.Interceptable;

public class LandingFileLoadTask implements Runnable {

    public static Interceptable $ic;

    public final LandingFileLoader landingHelper;

    public LandingFileLoadTask(LandingFileLoader landingHelper){
        this.landingHelper = landingHelper;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19811, this) != null) {
            return;
        }
        // The model is read at run time, not when the task is scheduled.
        LandingFileLoader.dispatchLandingData(landingHelper,
                LandingFileLoader.getLandingModel(landingHelper).getParams().get("params"),
                LandingFileLoader.getLandingModel(landingHelper).getParam("callback"));
    }
}
