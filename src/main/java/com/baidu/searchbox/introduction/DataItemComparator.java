/*
 * Orders splash data items by their sort field, highest first. When the $ic interceptor is set and
 * returns a result, that result replaces the computed comparison.
 */
package com.baidu.searchbox.introduction;

import com.baidu.searchbox.introduction.SplashDataManager.SplashDataItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Comparator;

public final class DataItemComparator implements Comparator {
    public static Interceptable $ic;

    public DataItemComparator() {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments are cast to SplashDataItem, so comparing any other element type throws
        // ClassCastException.
        return compareByPriority((SplashDataItem) obj, (SplashDataItem) obj2);
    }

    public int compareByPriority(SplashDataItem o1, SplashDataItem o2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(25128, this, o1, o2);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // Example: o1.sort 5 and o2.sort 3 give -1, so o1 sorts ahead of o2. Equal values give 0.
        return o1.sort > o2.sort ? -1 : o1.sort < o2.sort ? 1 : 0;
    }
}
