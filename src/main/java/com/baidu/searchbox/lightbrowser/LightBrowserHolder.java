/*
 * Declares a class whose only member is the static Titan patch hook.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;

public class LightBrowserHolder {
    public static Interceptable $ic;
}
