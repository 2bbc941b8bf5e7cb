/*
 * Empty type used as the parameter of AppLauncher's public constructor.
 */
package com.baidu.browser.launcher;

import com.baidu.titan.runtime.Interceptable;

public class LauncherMarker {
    // Runtime patch hook.
    public static Interceptable $ic;
}
