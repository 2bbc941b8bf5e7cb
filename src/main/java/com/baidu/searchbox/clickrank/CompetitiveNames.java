/*
 * Forwards a non-empty competitor-name string unchanged to SearchConfigUpdater under
 * "competitive_name_list". Null or empty input, or a non-null result from the $ic hook, skips the
 * write.
 */
package com.baidu.searchbox.clickrank;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.SearchConfigUpdater;
import com.baidu.titan.runtime.Interceptable;

public final class CompetitiveNames {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static void saveCompetitiveNames(String competitiveNames) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(16484, null, competitiveNames) == null) && !TextUtils.isEmpty(competitiveNames)) {
            SearchConfigUpdater.putString(AppContextHolder.getAppContext(), "competitive_name_list", competitiveNames);
        }
    }
}
