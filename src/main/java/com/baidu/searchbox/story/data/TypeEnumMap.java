/*
 * Resolves a protobuf enum number to an ad-slot type constant. findValueByNumber delegates to
 * getTypeByNumber, which returns the static $ic hook's object when the hook answers and falls back
 * to the enum's valueOf lookup otherwise.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class TypeEnumMap implements Internal.EnumLiteMap<BaiduAd.AdSlot.StaticInfo.Type> {
    public static Interceptable $ic;

    @Override
    public BaiduAd.AdSlot.StaticInfo.Type findValueByNumber(int number) {
        return getTypeByNumber(number);
    }

    public BaiduAd.AdSlot.StaticInfo.Type getTypeByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49735, this, number);
            if (result != null) {
                return (BaiduAd.AdSlot.StaticInfo.Type) result.objValue;
            }
        }
        return BaiduAd.AdSlot.StaticInfo.Type.valueOf(number);
    }
}
