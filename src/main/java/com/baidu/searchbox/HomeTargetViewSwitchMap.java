/*
 * Builds a lookup table from TargetView ordinals to case numbers, so code can switch on TargetView
 * through a plain int. The table is sized from TargetView.values(), so any constant not assigned
 * below reads as 0, which matches no case.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.ui.TargetView;
import com.baidu.titan.runtime.Interceptable;

public class HomeTargetViewSwitchMap {
    public static Interceptable $ic;

    public static final int[] $SwitchMap$com$baidu$searchbox$ui$TargetView = new int[TargetView.values().length];

    static {
        // Each assignment has its own try. A constant missing from TargetView at run time
        // therefore only leaves its own slot 0, while the rest are still filled; for example,
        // BROWSER's ordinal slot holds 3.
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.TAB.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.SEARCHFRAME.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
    }
}
