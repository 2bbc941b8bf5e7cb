/*
 * Plain holder for a page's share title, URL, image URL and description, whose public fields are
 * set directly by other code. Each getter first consults the interceptor hook and, when it returns
 * a result, casts that result's object value to String and returns it in place of the field;
 * otherwise the field is returned as stored, which may be null.
 */
package com.baidu.browser.sailor.feature.jsapi;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ShareInfo {
    // Titan hotfix hook; a non-null result replaces the getter's value
    public static Interceptable $ic;
    public String title;
    public String url;
    public String imageUrl;
    public String desc;

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11939, this);
            // A null result means no patch applies; a non-String object value would fail the cast
            // with ClassCastException.
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return title;
    }

    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11940, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return url;
    }

    public String getImageUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11941, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return imageUrl;
    }

    public String getDesc() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11942, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return desc;
    }
}
