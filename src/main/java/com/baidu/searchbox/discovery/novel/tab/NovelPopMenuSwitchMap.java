/*
 * Holds a lookup array indexed by PopMenuType ordinal and sized to the enum, where POP_MENU_EDIT
 * maps to 1 and every other type stays 0.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfPopupMenu;
import com.baidu.titan.runtime.Interceptable;

public class NovelPopMenuSwitchMap {
    public static Interceptable $ic;
    // Maps popup menu types to their switch case indices
    public static final int[] $SwitchMap$com$baidu$searchbox$discovery$novel$shelf$NovelShelfPopupMenu$PopMenuType = new int[NovelShelfPopupMenu.PopMenuType.values().length];

    static {
        try {
            // If POP_MENU_EDIT is missing at runtime, the NoSuchFieldError is swallowed and its
            // slot keeps the value 0.
            $SwitchMap$com$baidu$searchbox$discovery$novel$shelf$NovelShelfPopupMenu$PopMenuType[NovelShelfPopupMenu.PopMenuType.POP_MENU_EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
