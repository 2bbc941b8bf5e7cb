/*
 * Maps layout-name strings to a fixed set of layout constants, with NO_MATCH as the fallback for
 * any name that is not listed. getLayout does the lookup, and the other two static helpers build
 * on it: indexOf turns the result into an ordinal and isSupportTemplate tests it against NO_MATCH.
 * Because of that, all three agree on which names are known.
 */
package com.baidu.searchbox.lockscreen.layout;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public enum LockScreenLayout {
    /**
     * NO_MATCH is declared first, so its ordinal is 0 and indexOf returns 0 for any unknown name.
     * Reordering these constants changes every index that indexOf hands out.
     */
    NO_MATCH("layout_no_match"), LOCKSCREEN_BIGIMAGE("lockscreen_bigimage"),
    LOCKSCREEN_VIDEO("lockscreen_video_play"), LOCKSCREEN_NONET("nonet"), LOCKSCREEN_NODATA("nodata");

    // Titan hotfix hook; a non-null result replaces the method's own work.
    public static Interceptable $ic;
    public String name;

    LockScreenLayout(String name) {
        this.name = name;
    }

    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(29530, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return name;
    }

    public static LockScreenLayout getLayout(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29529, null, name);
            if (result != null) {
                return (LockScreenLayout) result.objValue;
            }
        }
        // Starts at NO_MATCH so that a null name, or one matching no constant, falls through to
        // it. Calling equals on the constant's name rather than on the argument keeps a null
        // argument from throwing. The scan follows declaration order and stops at the first match.
        LockScreenLayout layout = NO_MATCH;
        for (LockScreenLayout lockScreenLayout : values()) {
            if (lockScreenLayout.getName().equals(name)) {
                layout = lockScreenLayout;
                break;
            }
        }
        return layout;
    }

    public static int indexOf(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29531, null, name);
            if (result != null) {
                return result.intValue;
            }
        }
        // For example, "nonet" resolves to LOCKSCREEN_NONET, the fourth constant, which gives 3.
        return getLayout(name).ordinal();
    }

    public static boolean isSupportTemplate(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(29532, null, name);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return getLayout(name) != NO_MATCH;
    }
}
