/*
 * Stores and reads, through the DefaultPrefs singleton, whether the introduction bubble should be
 * shown. The value defaults to true. The $ic hook can answer either call before the body runs.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;

import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class IntroductionBubblePrefs {
    public static Interceptable $ic;

    /**
     * 更新是否需要展示引导气泡
     */
    public static void setNeedShow(Context context, boolean needShow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(25082, null, context, needShow) == null) {
            // The context only gates the write and is not used for storage; a null context writes
            // nothing.
            if (context != null) {
                DefaultPrefs.getInstance().putBoolean("introduction_bubble_need_show", needShow);
            }
        }
    }

    /**
     * 判断需不需要展示引导气泡
     *
     * @return true 展示，false不展示
     */
    public static boolean isNeedShow(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(25081, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true when the key has never been written.
        return DefaultPrefs.getInstance().getBoolean("introduction_bubble_need_show", true);
    }
}
