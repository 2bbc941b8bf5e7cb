/*
 * Runnable that hands one launcher item string, fixed at construction, to the global sailor
 * client's onAddToLauncher callback when it runs, so the call can be deferred to whichever thread
 * executes it.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.browser.sailor.BdSailor;
import com.baidu.titan.runtime.Interceptable;

public class AddToLauncherTask implements Runnable {
    // Titan hotfix hook; a non-null result means a patch handled the call
    public static Interceptable $ic;
    public final BdJsUtilsFeature utilsFeature;
    public final String launcherItem;

    public AddToLauncherTask(BdJsUtilsFeature utilsFeature, String item) {
        this.utilsFeature = utilsFeature;
        this.launcherItem = item;
    }


    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(11926, this) != null) {
            return;
        }
        // The item is passed as given; a null or empty value is not checked here.
        BdSailor.getInstance().getSailorClient().onAddToLauncher(launcherItem);
    }
}
