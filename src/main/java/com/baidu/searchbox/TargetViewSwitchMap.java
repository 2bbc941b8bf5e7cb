/*
 * Lookup table from TargetView ordinals to case numbers for a separate switch with its own
 * numbering. Here BROWSER maps to 2, where HomeTargetViewSwitchMap gives it 3, and NEWSDETAIL and
 * PLUGIN are covered too. Unassigned ordinals read as 0.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.ui.TargetView;
import com.baidu.titan.runtime.Interceptable;

public class TargetViewSwitchMap {
    public static Interceptable $ic;

    public static final int[] $SwitchMap$com$baidu$searchbox$ui$TargetView = new int[TargetView.values().length];

    static {
        // Each entry sits in its own try, so a TargetView constant absent at run time leaves only
        // its own ordinal at 0 while the others are still filled.
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.NEWSDETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.SEARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.HOME.ordinal()] = 4;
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
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$ui$TargetView[TargetView.PLUGIN.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}
