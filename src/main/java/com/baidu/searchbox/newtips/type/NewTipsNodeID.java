/*
 * Maps a text name to one of the node constants. A hook held in $ic may answer first; otherwise
 * the name is matched against the constant names, ignoring case.
 */
package com.baidu.searchbox.newtips.type;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public enum NewTipsNodeID {
    PersonalTab,
    PersonalDownloadItem,
    PersonalSettingsItem,
    BrowserMenu,
    BrowserMenuItem,
    DownloadActivity,
    DiscoveryTab,
    PersonalMyOrder,
    PersonalMyRobot,
    PersonalMyCouponCard,
    MyCoupon,
    MyCard;

    public static Interceptable $ic;

    public static NewTipsNodeID buildNodeType(String name) {
        // Titan hotfix hook: a patched implementation may supply the result
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32868, null, name);
            if (result != null) {
                return (NewTipsNodeID) result.objValue;
            }
        }
        // Scans every constant in order, so "browsermenu" resolves to BrowserMenu, while a null or
        // unknown name matches nothing.
        for (NewTipsNodeID node : values()) {
            if (node.name().equalsIgnoreCase(name)) {
                return node;
            }
        }
        // Callers must handle null for names that match no constant.
        return null;
    }
}
