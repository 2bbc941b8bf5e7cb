/*
 * Declares no fields or methods except the static interceptor hook $ic.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.titan.runtime.Interceptable;

public class ReadModeTag {
    public static Interceptable $ic;
}
