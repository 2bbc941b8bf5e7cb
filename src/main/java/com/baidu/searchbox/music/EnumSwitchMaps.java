/*
 * Builds two lookup tables, one per enum, that turn a constant's ordinal into a fixed case number
 * starting at 1, so a switch can branch on that number rather than on the ordinal. Each table is
 * sized from the enum's values() length and filled once, in the static initializer, when the class
 * loads. Any slot that is not assigned stays 0.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.downloads.ext.DownloadState;

public class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState = new int[DownloadState.values().length];
    public static final int[] $SwitchMap$com$baidu$searchbox$music$MusicPlayState;

    static {
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) leaves its slot at 0 while the remaining entries still get filled.
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.NOT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Case numbers follow the order of the assignments below, not the enum's declaration
        // order: LOADING has ordinal 4 and maps to 6, READY has ordinal 5 and maps to 7, and END
        // has ordinal 6 and maps to 5.
        $SwitchMap$com$baidu$searchbox$music$MusicPlayState = new int[MusicPlayState.values().length];
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.INTERRUPT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.LOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.READY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
