/*
 * Parameter type of ClickFrequencyStore's public constructor, which its singleton holder calls
 * with null.
 */
package com.baidu.searchbox.clickrank;

import com.baidu.titan.runtime.Interceptable;

public class ConstructorTag {
    public static Interceptable $ic;
}
