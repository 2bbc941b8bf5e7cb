/*
 * Reads and writes a debug search host under the key "debug_search_host" in the shared
 * DebugPreferences store.
 */
package com.baidu.browser.debug;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DebugSearchHost {
    public static Interceptable $ic;

    public static String getDebugSearchHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(7615, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        String str = "";
        // When AppContextHolder.DEBUG is false the stored value is ignored and the empty string is
        // returned; with DEBUG true a missing key also gives the empty string.
        return AppContextHolder.DEBUG ? DebugPreferences.getInstance().getString("debug_search_host", str) : str;
    }

    public static void setDebugSearchHost(String debug_host) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(7614, null, debug_host) == null)) {
            return;
        }
        // Writing is not gated by DEBUG, so a value can be stored at any time but is read back
        // only when DEBUG is true.
        DebugPreferences.getInstance().putString("debug_search_host", debug_host);
    }
}
