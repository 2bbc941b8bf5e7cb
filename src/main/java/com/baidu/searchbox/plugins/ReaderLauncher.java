/*
 * Starts the reader through ReaderManager only when the package name and action match fixed
 * values, and reports whether it made that call; when the static $ic hook is set and returns
 * non-null, it decides the result instead.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ReaderLauncher {
    public static Interceptable $ic;

    public static boolean launchReader(Context context, String packageName, String action, String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(36033, null, new Object[]{context, packageName, action, url});
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isLaunchSuccess = false;
        // Both checks are exact, and a null package name or action never matches.
        if (TextUtils.equals(packageName, "com.baidu.searchbox.reader") && TextUtils.equals(action, "startReader")) {
            ReaderManager.getInstance(context).startReader(url);
            isLaunchSuccess = true;
        }
        return isLaunchSuccess;
    }
}
