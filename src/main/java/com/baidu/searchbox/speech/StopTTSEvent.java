/*
 * Marker type with no instance state, only the shared static hook.
 */
package com.baidu.searchbox.speech;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

public class StopTTSEvent implements NoProGuard {
    public static Interceptable $ic = null;
}
