/*
 * Lets protobuf turn a device-type enum number into its constant. The interface method delegates
 * to getDeviceTypeByNumber, where a non-null result from the static $ic hook wins over the enum's
 * own valueOf.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class DeviceTypeEnumMap implements Internal.EnumLiteMap<BaiduAd.Device.Type>{
    public static Interceptable $ic;

    @Override
    public BaiduAd.Device.Type findValueByNumber(int number) {
        return getDeviceTypeByNumber(number);
    }

    public BaiduAd.Device.Type getDeviceTypeByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49744, this, number);
            if (result != null) {
                return (BaiduAd.Device.Type) result.objValue;
            }
        }
        return BaiduAd.Device.Type.valueOf(number);
    }
}
