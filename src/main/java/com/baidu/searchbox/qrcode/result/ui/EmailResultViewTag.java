/*
 * Holds no state of its own, only the static $ic field.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.baidu.titan.runtime.Interceptable;

public class EmailResultViewTag {
    public static Interceptable $ic;
}
