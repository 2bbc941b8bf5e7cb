/*
 * Orders push messages by ascending time, and AppMessageParser returns one from getComparator;
 * compare casts both arguments, so each must be a non-null PushMessage.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

public class AppTimeComparator implements Comparator {
    public static Interceptable $ic;
    public final AppMessageParser owner;
    public AppTimeComparator(AppMessageParser parser) {
        owner = parser;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTime((PushMessage) lhs, (PushMessage) rhs);
    }

    public int compareTime(PushMessage lhs, PushMessage rhs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(36731, this, lhs, rhs);
            if (result != null) {
                return result.intValue;
            }
        }
        // Comparisons rather than subtraction keep long times from overflowing the int result:
        // times 5000 and 3000 give 1.
        return lhs.time == rhs.time ? 0 : lhs.time > rhs.time ? 1 : -1;
    }
}
