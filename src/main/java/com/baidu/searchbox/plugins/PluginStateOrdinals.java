/*
 * Gives each PluginState a fixed case number for switch statements, indexed by the constant's
 * ordinal.
 */
package com.baidu.searchbox.plugins;

import com.baidu.searchbox.plugins.state.PluginState;

/**
 * Maps PluginState constants to switch case indexes.
 */
public class PluginStateOrdinals {

    /**
     * Sized to the number of PluginState constants; slots not assigned below, such as the one for
     * UNKNOWN, stay 0. For example, the slot at DOWNLOADING.ordinal() holds 2.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$plugins$state$PluginState = new int[PluginState.values().length];

    static {
        // Each assignment is guarded on its own, so if one constant is missing at run time only
        // its slot stays 0 and class initialization still succeeds.
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.NOT_DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOAD_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.INSTALLING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.WAITING_FOR_RESTART.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.INSTALLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.UNINSTALLING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.UPDATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }

}
