/*
 * Supplies a fixed type value of 16 through the TypedItem contract, unless a Titan hook in $ic
 * returns a result, in which case that result's int is returned instead.
 */
package com.baidu.searchbox.schemedispatch;

import com.baidu.searchbox.common.strings.TypedItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DefaultTypeProvider implements TypedItem {
    public static Interceptable $ic;

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35959, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 16;
    }
}
