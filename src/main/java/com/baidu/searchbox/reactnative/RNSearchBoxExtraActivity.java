/*
 * Second host activity that inherits all of RNSearchBoxMainActivity's behavior. start points the
 * given intent at this class, changing the caller's intent object, and launches it through
 * ActivityLauncher.startActivitySafely.
 */
package com.baidu.searchbox.reactnative;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.common.util.ActivityLauncher;
import com.baidu.titan.runtime.Interceptable;

public class RNSearchBoxExtraActivity extends RNSearchBoxMainActivity {
    public static Interceptable $ic;

    public static void start(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(40470, null, context, intent) == null) {
            intent.setClass(context, RNSearchBoxExtraActivity.class);
            ActivityLauncher.startActivitySafely(context, intent);
        }
    }
}
