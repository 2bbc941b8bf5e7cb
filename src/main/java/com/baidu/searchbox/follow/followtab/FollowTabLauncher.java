/*
 * Records that the interest step is complete by calling FollowUtils.markShowComplete with the
 * application context, unless the $ic hook supplies a result first.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.titan.runtime.Interceptable;

public class FollowTabLauncher {
    public static Interceptable $ic;

    public void markInterestComplete() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17489, this) == null) {
            FollowUtils.markShowComplete(AppContextHolder.getAppContext());
        }
    }
}
