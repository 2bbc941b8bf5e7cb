/*
 * Reads the star switch preference and decides whether the star feature is on. When $ic is set and
 * returns a non-null result, that result's boolean is returned and the preference is not read.
 */
package com.baidu.searchbox.sociality.star;

import android.text.TextUtils;

import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StarConfig {
    public static Interceptable $ic;

    /** The star feature is on unless the switch preference holds something other than "1". */
    public static final boolean isStarEnabled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(47896, null)) != null) {
            return invokeV.booleanValue;
        }
        String readAppConfig = PreferenceUtils2.getString("pref_star_switch_key", "1");
        // An empty value also counts as on, so "" and "1" both give true and "0" gives false.
        return TextUtils.isEmpty(readAppConfig) || TextUtils.equals(readAppConfig, "1");
    }
}
