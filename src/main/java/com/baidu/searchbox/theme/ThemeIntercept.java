/*
 * Declares only a public static Interceptable field and an empty constructor.
 */
package com.baidu.searchbox.theme;

import com.baidu.titan.runtime.Interceptable;

public class ThemeIntercept {
    public static Interceptable $ic;

    public ThemeIntercept() {
    }
}
