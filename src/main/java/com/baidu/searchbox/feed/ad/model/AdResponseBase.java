/*
 * Base for ad fetch responses, carrying the top-level errno and timestamp strings. It reports the
 * fixed view type "207", the same key AdResponseParser reads the ad floor from under "data".
 */
package com.baidu.searchbox.feed.ad.model;

import com.baidu.searchbox.feed.model.ViewTypeProvider;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 拉取广告接口对应的数据结构
 */
public class AdResponseBase implements ViewTypeProvider {
    public static Interceptable $ic = null;
    public String errno;
    public String timestamp;
    @Override
    public String getViewType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10768, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "207";
    }
}
