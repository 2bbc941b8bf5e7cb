/*
 * Builds a table that turns each MusicPlayState constant into a fixed case number, so that switch
 * code can branch on PLAY, PAUSE, INTERRUPT and STOP as cases 1 to 4.
 */
package com.baidu.searchbox.music.adapter;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.titan.runtime.Interceptable;

/**
 * Maps each MusicPlayState ordinal to its case index for switch statements.
 */
public class    MusicPlayStateMapping {
    /** Hot-patch interceptor. */
    public static Interceptable $ic;
    /**
     * Indexed by ordinal and sized to the enum's constant count at load time; a slot that is not
     * set below stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$music$MusicPlayState = new int[MusicPlayState.values().length];

    static {
        // Each entry has its own try, so if one constant is missing from the loaded enum, only
        // that entry is skipped and the others are still filled.
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.INTERRUPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$music$MusicPlayState[MusicPlayState.STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
