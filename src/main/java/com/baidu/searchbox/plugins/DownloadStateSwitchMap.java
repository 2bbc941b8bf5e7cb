/*
 * Maps each DownloadState constant, by its ordinal, to a fixed case number for switch statements:
 * DOWNLOADING 1, DOWNLOAD_PAUSED 2, DOWNLOADED 3, DOWNLOAD_FAILED 4, NOT_START 5.
 */
package com.baidu.searchbox.plugins;

import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.titan.runtime.Interceptable;

/**
 * DownloadState在switch语句中使用的序号映射
 * 
 */
public class DownloadStateSwitchMap {
    public static Interceptable $ic;
    /**
     * Sized from the enum when the class loads, so any constant not assigned below keeps the
     * default 0, which matches none of the cases.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState = new int[DownloadState.values().length];

    static {
        // Each assignment has its own try so that a constant absent from the loaded DownloadState
        // throws NoSuchFieldError for that slot only, leaving it 0 while the others are still
        // filled.
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.NOT_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
