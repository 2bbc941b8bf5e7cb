/*
 * Holds one process-wide BrowserComponents provider in a static field, set on the first non-null
 * call to setProvider; later calls are ignored once a provider is stored.
 */
package com.baidu.browser;

import com.baidu.titan.runtime.Interceptable;

public class BrowserComponentHolder {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public static BrowserComponents sProvider;

    public static void setProvider(BrowserComponents provider) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(27768, null, provider) != null) {
            return;
        }
        // Locking on the class makes the null check and the store one step, so two racing callers
        // cannot both store; passing null leaves the field open for a later call.
        synchronized (BrowserComponentHolder.class) {
            if (sProvider == null) {
                sProvider = provider;
            }
        }
    }
}
