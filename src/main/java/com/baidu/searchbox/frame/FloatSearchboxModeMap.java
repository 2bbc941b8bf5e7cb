/*
 * Lookup table that turns a FloatSearchboxMode into a small case number, so code can switch on a
 * mode through an int. The table is indexed by each mode's ordinal, so it stays correct even if
 * the enum's declaration order changes.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class FloatSearchboxModeMap {
    public static Interceptable $ic;
    // Maps each FloatSearchboxMode ordinal to its switch case index
    public static final int[] $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode = new int[FloatSearchBoxLayout.FloatSearchboxMode.values().length];

    static {
        // Each assignment sits in its own try, so a mode missing from the enum at run time fails
        // with NoSuchFieldError only for its own slot and the other entries stay set. Modes not
        // listed keep the default 0, and SEARCH_GO maps to 3 whatever its ordinal.
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.ABOUT_SETTINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_GO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_VISIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$ui$FloatSearchBoxLayout$FloatSearchboxMode[FloatSearchBoxLayout.FloatSearchboxMode.ONEKEY_UPLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
