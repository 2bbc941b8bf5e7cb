/*
 * Base feed item that carries the server answer's error code and timestamp and reports its view
 * type as "100", unless the static $ic hook is set and returns a non-null result, which then takes
 * over.
 */
package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedBaseItem implements ViewTypeProvider {
    public static Interceptable $ic;
    /** The answer's "errno": "0" when the server answered normally. */
    public String errorCode;
    /** The answer's "timestamp". */
    public String timestamp;

    @Override
    public String getViewType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11044, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "100";
    }
}
