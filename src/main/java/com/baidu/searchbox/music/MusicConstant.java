/*
 * Holds music-feature constants: two enums listing guide-tip outcomes and the places a guide can
 * be shown from, and a mapper from the numeric player mode to a readable name.
 */
package com.baidu.searchbox.music;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MusicConstant {
    // Hotfix hook: when set, it may handle a call in place of the method body.
    public static Interceptable $ic;

    public enum GuideTipUIResult {
        Normal,
        NoHeadset,
        NetWorkError,
        NoPermission,
        NotOpen;

        public static Interceptable $ic;
    }

    /**
     * Maps 0 to BAIKE, 1 to WEATHER, 2 to AUDIOBOOK and 3 to MUSIC. Any other value, such as -1 or
     * 4, returns "unknown".
     */
    public static String getModeName(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(30890, null, mode);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String name = "unknown";
        switch (mode) {
            case 0:
                name = "BAIKE";
                break;
            case 1:
                name = "WEATHER";
                break;
            case 2:
                name = "AUDIOBOOK";
                break;
            case 3:
                name = "MUSIC";
                break;
            default:
                break;
        }
        return name;
    }

    public enum GuideShowOrigin {
        ONRESUME,
        HEADSET,
        SWITCHER,
        PERMISSION,
        NETWORK;

        public static Interceptable $ic;
    }
}
