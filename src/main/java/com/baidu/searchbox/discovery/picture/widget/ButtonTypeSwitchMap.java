/*
 * Builds a lookup table when the class loads. It maps each PictureActionBar.ButtonType ordinal to
 * a fixed case number: 1 for TYPE_BJH, 2 for TYPE_LIKE, 3 for TYPE_DISLIKE and 4 for TYPE_MENU.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class ButtonTypeSwitchMap {
    public static Interceptable $ic;
    public static final int[] $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType = new int[PictureActionBar.ButtonType.values().length];

    static {
        // Each assignment has its own try so that a constant missing at run time, which throws
        // NoSuchFieldError, leaves only its own slot at 0 while the others are still filled.
        try {
            $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType[PictureActionBar.ButtonType.TYPE_BJH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType[PictureActionBar.ButtonType.TYPE_LIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType[PictureActionBar.ButtonType.TYPE_DISLIKE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType[PictureActionBar.ButtonType.TYPE_MENU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
