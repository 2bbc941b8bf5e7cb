/*
 * Builds two static lookup tables that turn enum constants into small case numbers, so switches
 * over download and playback states can branch on an int. Each array is sized by its enum's
 * values() and indexed by ordinal(). Listed constants get numbers from 1 upward in the order
 * shown, and any constant not listed keeps 0. The tables are filled once, when the class is first
 * initialized.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.titan.runtime.Interceptable;

/**
 * Ordinal lookup tables for switches over {@link DownloadState} and {@link MusicPlayState}.
 */
public class SwitchMaps {
    public static Interceptable $ic;
    /**
     * Holds NOT_START 1, DOWNLOADING 2, DOWNLOAD_PAUSED 3, DOWNLOADED 4 and DOWNLOAD_FAILED 5. For
     * example, if DOWNLOADED had ordinal 3, slot 3 would hold 4.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState = new int[DownloadState.values().length];
    public static final int[] $SwitchMap$com$baidu$searchbox$music$MusicPlayState;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry alone. Its slot stays 0 and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.NOT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$downloads$ext$DownloadState[DownloadState.DOWNLOAD_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // This array is created after all the download entries are set, and its size depends only
        // on MusicPlayState.
        $SwitchMap$com$baidu$searchbox$music$MusicPlayState = new int[MusicPlayState.values().length];
        try {
            // Holds PLAY 1, PAUSE 2, STOP 3, INTERRUPT 4, END 5, LOADING 6 and READY 7. A lookup
            // that yields 0 matches none of these case numbers.
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.INTERRUPT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.LOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // READY is the last entry filled. Any MusicPlayState constant beyond these seven keeps
            // 0.
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.READY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
