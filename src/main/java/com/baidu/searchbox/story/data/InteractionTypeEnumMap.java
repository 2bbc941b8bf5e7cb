/*
 * Supplies the number-to-constant lookup that protobuf needs for the interaction-type enum.
 * findValueByNumber calls getInteractionTypeByNumber, which asks the static $ic hook first and
 * falls back to the enum's valueOf when there is no answer.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class InteractionTypeEnumMap implements Internal.EnumLiteMap<BaiduAd.InteractionType>{
    public static Interceptable $ic;

    @Override
    public BaiduAd.InteractionType findValueByNumber(int number) {
        return getInteractionTypeByNumber(number);
    }

    public BaiduAd.InteractionType getInteractionTypeByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49747, this, number);
            if (result != null) {
                return (BaiduAd.InteractionType) result.objValue;
            }
        }
        return BaiduAd.InteractionType.valueOf(number);
    }
}
