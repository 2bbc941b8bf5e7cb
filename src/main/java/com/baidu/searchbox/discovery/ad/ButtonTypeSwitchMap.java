/*
 * Lookup table from PictureActionBar.ButtonType ordinals to small case numbers for switch
 * statements. Only TYPE_MENU maps to 1; every other entry stays 0.
 */
package com.baidu.searchbox.discovery.ad;

import com.baidu.searchbox.discovery.picture.widget.PictureActionBar;

/**
 * Maps PictureActionBar.ButtonType ordinals to switch case indexes.
 */
public class ButtonTypeSwitchMap {
    public static final int[] $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType = new int[PictureActionBar.ButtonType.values().length];

    static {
        // Catching NoSuchFieldError lets the class load even if the running enum lacks TYPE_MENU,
        // leaving its entry at 0.
        try {
            $SwitchMap$com$baidu$searchbox$discovery$picture$widget$PictureActionBar$ButtonType[PictureActionBar.ButtonType.TYPE_MENU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
