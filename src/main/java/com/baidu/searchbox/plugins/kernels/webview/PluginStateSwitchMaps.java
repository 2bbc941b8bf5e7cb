/*
 * Holds two lookup tables that turn enum constants into small case numbers, one for PluginState
 * and one for DownloadState. Each array is indexed by a constant's ordinal. It holds that
 * constant's 1-based position in the lists below. A switch over these numbers therefore does not
 * depend on the enums' declared order.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.titan.runtime.Interceptable;

public class PluginStateSwitchMaps {
    public static Interceptable $ic;
    /**
     * The array is sized by PluginState.values().length. Any ordinal not written below stays 0,
     * which matches none of the case numbers 1 to 9.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$plugins$state$PluginState = new int[PluginState.values().length];
    /**
     * Declared final with no initializer, so it is assigned exactly once, in the static block
     * below.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState;

    static {
        // Each write has its own try block. A NoSuchFieldError for one missing constant leaves
        // that slot at 0, and the rest are still filled. For example, UNKNOWN maps to 1 and
        // UNINSTALLING to 9.
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.NOT_DOWNLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.DOWNLOAD_PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.INSTALLING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.WAITING_FOR_RESTART.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.INSTALLED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$plugins$state$PluginState[PluginState.UNINSTALLING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Built after the PluginState table, running from DOWNLOADED as 1 to NOT_START as 5.
        $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState = new int[DownloadState.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.NOT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
