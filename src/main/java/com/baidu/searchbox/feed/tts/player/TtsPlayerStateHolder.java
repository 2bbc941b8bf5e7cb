/*
 * Empty class whose only member is a static interception hook.
 */
package com.baidu.searchbox.feed.tts.player;

import com.baidu.titan.runtime.Interceptable;

public class TtsPlayerStateHolder {
    public static Interceptable $ic;
}
