/*
 * Maps each FloatSearchboxMode ordinal to a case number for switch statements: SEARCH_CANCEL to 1,
 * SEARCH_GO to 2, any other mode stays 0.
 */
package com.baidu.searchbox.discovery.novel.frame;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;

public class SearchModeSwitchMap {
    // Case indexes for switching on FloatSearchboxMode.
    public static final int[] FLOAT_SEARCHBOX_MODE = new int[FloatSearchBoxLayout.FloatSearchboxMode.values().length];

    static {
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
        // initialization.
        try {
            FLOAT_SEARCHBOX_MODE[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FLOAT_SEARCHBOX_MODE[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_GO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
