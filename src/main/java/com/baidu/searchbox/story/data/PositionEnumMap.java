/*
 * Gives protobuf the number-to-constant lookup for the ad-slot position enum. findValueByNumber
 * forwards to getPositionByNumber, where the static $ic hook can return the constant first;
 * without an answer from the hook, the enum's valueOf decides.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class PositionEnumMap implements Internal.EnumLiteMap<BaiduAd.AdSlot.StaticInfo.Position> {
    public static Interceptable $ic;

    @Override
    public BaiduAd.AdSlot.StaticInfo.Position findValueByNumber(int number) {
        return getPositionByNumber(number);
    }

    public BaiduAd.AdSlot.StaticInfo.Position getPositionByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49732, this, number);
            if (result != null) {
                return (BaiduAd.AdSlot.StaticInfo.Position) result.objValue;
            }
        }
        return BaiduAd.AdSlot.StaticInfo.Position.valueOf(number);
    }
}
