/*
 * Maps each NovelLog.LogLevel ordinal to a small case number (DEBUG 1, ERROR 2, INFO 3, VERBOSE 4,
 * WARN 5), so a switch on a level can be run as an int array lookup.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;

public class LogLevelSwitchMap {
    public static Interceptable $ic;
    /**
     * Sized from values(), so every ordinal has a slot; any slot left unset stays 0.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel = new int[NovelLog.LogLevel.values().length];

    static {
        // Each entry is set in its own try block, so a level constant missing at run time only
        // leaves its slot at 0 and does not fail class initialization.
        try {
            $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[NovelLog.LogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[NovelLog.LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[NovelLog.LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[NovelLog.LogLevel.VERBOSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$discovery$novel$NovelLog$LogLevel[NovelLog.LogLevel.WARN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
