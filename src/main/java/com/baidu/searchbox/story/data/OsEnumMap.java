/*
 * Converts a protobuf enum number into an operating-system constant for the device message.
 * findValueByNumber goes through getOsByNumber, which prefers a non-null answer from the static
 * $ic hook and otherwise calls the enum's valueOf.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class OsEnumMap implements Internal.EnumLiteMap<BaiduAd.Device.Os> {
    public static Interceptable $ic;

    @Override
    public BaiduAd.Device.Os findValueByNumber(int number) {
        return getOsByNumber(number);
    }

    public BaiduAd.Device.Os getOsByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49741, this, number);
            if (result != null) {
                return (BaiduAd.Device.Os) result.objValue;
            }
        }
        return BaiduAd.Device.Os.valueOf(number);
    }
}
