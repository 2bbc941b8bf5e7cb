/*
 * Holds only the static hook field and has no behavior of its own.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.Interceptable;

public class PersonalCenterStub {
    public static Interceptable $ic;
}
