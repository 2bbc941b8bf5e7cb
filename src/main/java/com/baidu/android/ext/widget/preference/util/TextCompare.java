package com.baidu.android.ext.widget.preference.util;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * String compare util
 */
public class TextCompare {
    // hook for runtime patches
    public static Interceptable $ic;

    /**
     * Compares two {@link CharSequence} instances character by character,
     * ignoring case; a shorter prefix orders first.
     */
    public static int compareIgnoreCase(CharSequence lhs, CharSequence rhs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(23433, null, lhs, rhs);
            if (result != null) {
                return result.intValue;
            }
        }
        int lhsLen = lhs.length();
        int rhsLen = rhs.length();
        int end = ((lhsLen < rhsLen) ? lhsLen : rhsLen);

        for (int i = 0, j = 0; i < end; i++, j++) {
            char llc = Character.toLowerCase(lhs.charAt(i));
            char rlc = Character.toLowerCase(rhs.charAt(j));

            if (llc != rlc) {
                return llc - rlc;
            }
        }

        return lhsLen - rhsLen;
    }
}
