/*
 * Part filter that accepts exactly the parts for which Utility.isPartofBaidu returns false.
 * DebugLogSetup installs it in non-debug builds when dev_settings is on; a non-null patch-hook
 * result supplies the answer instead.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ExternalPartFilter implements AppConfig.PartFilter {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;

    @Override
    public boolean accept(String part) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16759, this, part);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return !Utility.isPartofBaidu(part);
    }
}
