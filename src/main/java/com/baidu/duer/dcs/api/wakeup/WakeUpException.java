/*
 * Checked wake-up exception, built with or without a message; it adds no state.
 */
package com.baidu.duer.dcs.api.wakeup;

import com.baidu.titan.runtime.Interceptable;

/**
 * WakeUp exception
 */
public class WakeUpException extends Exception {
    public static Interceptable $ic;

    public WakeUpException() {
    }

    public WakeUpException(String message) {
        super(message);
    }

}
