/*
 * Tests the three lowest bits of an int flag word. Each public method passes a fixed bit number to
 * testBit, which shifts 1 left by that number minus one and ANDs the mask with the flags. The
 * patch hook may answer any of these calls instead.
 */
package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BitFlags {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;

    // bit is 1-based: bit 1 is the lowest bit of flags.
    private static boolean testBit(int flags, int bit) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(7619, null, new Object[]{flags, bit});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Example: flags 6 (binary 110) with bit 2 gives mask 1 << 1 = 2, and 6 & 2 = 2, so true;
        // with bit 1 the mask is 1 and 6 & 1 = 0, so false.
        return (flags & (1 << (bit - 1))) != 0;
    }

    /**
     * True exactly when flags is odd.
     */
    public static boolean isBit1Set(int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(7620, null, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return testBit(flags, 1);
    }
    
    /**
     * Mask 2; for example, flags 2 or 3 give true and 5 gives false.
     */
    public static boolean isBit2Set(int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(7621, null, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return testBit(flags, 2);
    }
    
    /**
     * Mask 4; for example, flags 4 or 7 give true and 3 gives false.
     */
    public static boolean isBit3Set(int flags) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(7622, null, flags);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return testBit(flags, 3);
    }
}
