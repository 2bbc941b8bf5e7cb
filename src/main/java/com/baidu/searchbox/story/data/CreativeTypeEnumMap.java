/*
 * Resolves a protobuf enum number to a creative-type constant. findValueByNumber forwards to
 * getCreativeTypeByNumber, which returns the static $ic hook's object when the hook answers and
 * otherwise uses the enum's valueOf.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class CreativeTypeEnumMap implements Internal.EnumLiteMap<BaiduAd.CreativeType> {
    public static Interceptable $ic;

    @Override
    public BaiduAd.CreativeType findValueByNumber(int number) {
        return getCreativeTypeByNumber(number);
    }

    public BaiduAd.CreativeType getCreativeTypeByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49738, this, number);
            if (result != null) {
                return (BaiduAd.CreativeType) result.objValue;
            }
        }
        return BaiduAd.CreativeType.valueOf(number);
    }
}
