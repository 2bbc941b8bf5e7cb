/*
 * Supplies statistic parameters for clicks: toolbar items get the frame view's extra statistic
 * data, and menu items get none.
 */
package com.baidu.browser.framework;

import com.baidu.browser.StatParamsProvider;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

/**
 * Supplies statistic parameters for toolbar and menu items.
 */
public class FrameStatProvider implements StatParamsProvider {
    // runtime patch hook
    public static Interceptable $ic;

    public final BdFrameView frameView;

    public FrameStatProvider(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public HashMap<String, String> buildToolbarParams(BottomBarInfo baritem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8988, this, baritem);
            if (result != null) {
                // A non-null hook result replaces the map; otherwise the frame view builds it,
                // whichever bar item was clicked.
                return (HashMap) result.objValue;
            }
        }
        return frameView.addExtStatData();
    }

    @Override
    public HashMap<String, String> buildMenuParams(CommonMenuItem menuitem) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8989, this, menuitem);
            if (result != null) {
                return (HashMap) result.objValue;
            }
        }
        // Menu clicks carry no extra parameters; callers receive null, not an empty map.
        return null;
    }
}
