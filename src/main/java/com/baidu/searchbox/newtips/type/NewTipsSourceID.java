/*
 * Resolves a text name to a source constant. An installed hook in $ic may return the result;
 * otherwise the constants are scanned with a case-insensitive name match.
 */
package com.baidu.searchbox.newtips.type;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public enum NewTipsSourceID {
    Downloading,
    DownloadUnread,
    UpdateInSettingItem,
    UpdateInAccountHandleItem,
    UpdateInVoiceLoginItem,
    LifePlusNewTxt,
    MyOrder,
    MyRobot,
    MyCard,
    MyCoupon;

    public static Interceptable $ic;

    public static NewTipsSourceID buildSourceType(String name) {
        // Titan hotfix hook: a patched implementation may supply the result
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32875, null, name);
            // A null hook result means the hook gave no answer, so the scan runs instead.
            if (result != null) {
                return (NewTipsSourceID) result.objValue;
            }
        }
        for (NewTipsSourceID src : values()) {
            if (src.name().equalsIgnoreCase(name)) {
                return src;
            }
        }
        // Unknown or null names, such as "mycoupons", give null.
        return null;
    }
}
