/*
 * Supplies the channel required by ComSearchBoxPlusApi as a fixed string. If the static $ic hook
 * returns a result first, that result's object is returned instead.
 */
package com.baidu.mapframework.api2imp;

import com.baidu.mapframework.api2plus.ComSearchBoxPlusApi;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ComSearchBoxPlusApiImp implements ComSearchBoxPlusApi {
    public static Interceptable $ic;

    @Override
    public String getChannel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24563, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "kuangfaxian";
    }
}
