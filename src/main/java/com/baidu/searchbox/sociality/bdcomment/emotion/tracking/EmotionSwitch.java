/*
 * Reports whether comment emoticons are turned on by reading the "comment_emoticon_enable" switch
 * from AppConfig, with false passed as the fallback argument. A non-null result from the static
 * $ic hook replaces that lookup.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.tracking;

import com.baidu.searchbox.abtest.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class EmotionSwitch {
    public static Interceptable $ic;

    public static boolean isEmotionEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47362, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return AppConfig.getInstance().getSwitch("comment_emoticon_enable", false);
    }
}
