package com.baidu.searchbox.feed.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Base feed item: getViewType returns "100" unless a subclass overrides it.
 */
public class FeedBaseItem implements ViewTypeProvider {
    public static Interceptable $ic;
    public String lastRefreshTime;
    public String sourceType;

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
