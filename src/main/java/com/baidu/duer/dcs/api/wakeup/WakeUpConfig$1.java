/*
 * Holds nothing but the static Interceptable hook field and declares no other members.
 */
package com.baidu.duer.dcs.api.wakeup;

import com.baidu.titan.runtime.Interceptable;

public class WakeUpConfig$1 {
    public static Interceptable $ic;
}
