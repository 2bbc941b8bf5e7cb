/*
 * Maps a protobuf enum number to an ad-slot asset constant so that protobuf can resolve that enum
 * field. findValueByNumber forwards to getAssetByNumber, which lets the static $ic hook supply the
 * answer first and otherwise defers to the enum's own valueOf lookup.
 */
package com.baidu.searchbox.story.data;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.protobuf.Internal;

public final class AssetEnumMap implements Internal.EnumLiteMap<BaiduAd.AdSlot.StaticInfo.Asset> {
    public static Interceptable $ic;

    @Override
    public BaiduAd.AdSlot.StaticInfo.Asset findValueByNumber(int number) {
        return getAssetByNumber(number);
    }

    public BaiduAd.AdSlot.StaticInfo.Asset getAssetByNumber(int number) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(49729, this, number);
            if (result != null) {
                return (BaiduAd.AdSlot.StaticInfo.Asset) result.objValue;
            }
        }
        return BaiduAd.AdSlot.StaticInfo.Asset.valueOf(number);
    }
}
