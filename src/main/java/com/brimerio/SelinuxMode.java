/*
 * Integer constants for the SELinux states RootDetector.isPermissive can settle on, with UNKNOWN
 * as its starting value.
 */
package com.brimerio;

import com.baidu.titan.runtime.Interceptable;

public final class SelinuxMode {
    public static Interceptable $ic;
    public static final int UNKNOWN = 1;
    public static final int DISABLED = 2;
    public static final int PERMISSIVE = 3;
    public static final int ENFORCING = 4;

    protected SelinuxMode() {
    }
}
