/*
 * Carries three book counts, added, removed and total, as public fields with getters. Nothing here
 * computes or checks them, so totalCount is not derived from the other two, and keeping them
 * consistent is up to whoever fills the fields. Each getter returns the hook's intValue when the
 * static $ic hook is set and answers; otherwise it returns the field.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BookCounts {
    public static Interceptable $ic;

    public int addedCount;

    public int removedCount;

    public int totalCount;

    public int getAddedCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49714, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return addedCount;
    }

    public int getRemovedCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49715, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return removedCount;
    }

    public int getTotalCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49716, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return totalCount;
    }
}
