/*
 * Stores and reads, in the app's default SharedPreferences, whether the back-to-home bubble should
 * be shown. The flag defaults to true, so it reads as enabled until setShowEnabled(false) writes
 * it. Both methods defer to the static $ic hook first and run their body only when it returns
 * null.
 */
package com.baidu.searchbox.introduction.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class BackToHomeBubblePrefs {
    public static Interceptable $ic;

    /**
     * 更新是否需要展示返回首页的气泡
     */
    public static void setShowEnabled(Context context, boolean needShow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(25066, null, context, needShow) == null) {
            // A null context writes nothing and leaves the stored value unchanged.
            if (context != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("home_feedbar_back_home_bubble_key", needShow);
                // commit writes synchronously, and its success result is ignored.
                editor.commit();
            }
        }
    }

    /**
     * 判断需不需要展示返回首页的气泡
     *
     * @return true 展示，false不展示
     */
    public static boolean isShowEnabled(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(25065, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns true when the key has never been written.
        return sharedPreferences.getBoolean("home_feedbar_back_home_bubble_key", true);
    }
}
