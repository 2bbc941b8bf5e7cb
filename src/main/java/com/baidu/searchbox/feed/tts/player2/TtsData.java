/*
 * Holds a TTS chunk's id, voice type and text data as public fields, with no behavior.
 */
package com.baidu.searchbox.feed.tts.player2;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public final class TtsData {
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public String ttsId;

    public int voiceType;

    public String data;
}
