/*
 * Chooses how AppConfig filters parts. Debug builds set a null filter; otherwise the dev_settings
 * preference, read with a default of false, selects ExternalPartFilter when true and
 * DefaultPartFilter when false. Because the debug check comes first, dev_settings is never read in
 * debug builds.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.titan.runtime.Interceptable;

public class DebugLogSetup {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;

    public static void setupDebugLogging() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38335, null) != null) {
            return;
        }
        if (AppContextHolder.DEBUG) {
            AppConfig.setPartFilter((AppConfig.PartFilter) null);
        } else if (DefaultPrefs.getInstance().getBoolean("dev_settings", false)) {
            AppConfig.setPartFilter(new ExternalPartFilter());
        } else {
            AppConfig.setPartFilter(new DefaultPartFilter());
        }
    }
}
