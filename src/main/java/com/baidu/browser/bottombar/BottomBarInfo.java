/*
 * Value object carrying one item id, read through getItemId.
 */
package com.baidu.browser.bottombar;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Identifies a bottom bar item by id and is passed to BottomBarClickListener.onItemClick.
 */
public class BottomBarInfo {
    public int itemId;
    public static Interceptable $ic;

    public BottomBarInfo(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns the $ic hook's intValue when the hook is set and yields a result; otherwise returns
     * the itemId given to the constructor.
     */
    public int getItemId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7396, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.itemId;
    }
}
