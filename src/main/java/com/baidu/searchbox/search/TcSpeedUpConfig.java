/*
 * Builds a short tag from two remote config switches, a speed-up flag and a branch number, each
 * read fresh from AppConfig on every call.
 */
package com.baidu.searchbox.search;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.abtest.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TcSpeedUpConfig {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static String getTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(42466, null);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // The tag is "1" or "0" for the tcspeedup switch, plus "_" and the branch when the branch
        // is non-zero. Enabled with branch 3 gives "1_3"; disabled with branch 0 gives "0".
        String result = "";
        if (isSpeedUpEnabled()) {
            result = result + "1";
        } else {
            result = result + "0";
        }

        if (getBranchTag() != 0) {
            result += "_" + getBranchTag();
        }

        return result;
    }

    private static boolean isSpeedUpEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(42467, null);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Both switches fall back to off and 0 when missing, so an unconfigured build gets the tag
        // "0".
        boolean tcSpeedUp = AppConfig.getInstance().getSwitch("tcspeedup", false);
        if (DEBUG) {
            Log.d("TcSpeedUp", "getSpeedupABSwitcher speedup switch = " + tcSpeedUp);
        }
        return tcSpeedUp;
    }

    private static int getBranchTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(42468, null);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // The branch value is used as is: a negative branch such as -2 still adds a suffix, giving
        // "0_-2".
        int branch = AppConfig.getInstance().getSwitch("branch_tag", 0);
        if (DEBUG) {
            Log.d("TcSpeedUp", "getTcBranchABSwitcher Branch = " + branch);
        }
        return branch;
    }
}
