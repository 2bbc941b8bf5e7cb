/*
 * Debug logging helper for the video feed; its static logLevel is shared by all callers and, at
 * the default of 0, lets messages through.
 */
package com.baidu.searchbox.home.feed.video.helper;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

/**
 * 仅当logLevel不大于1时输出debug日志
 */
public class VideoLog {
    public static Interceptable $ic = null;
    public static int logLevel = 0;

    public static void debug(String tag, String pattern, Object... args) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(20472, null, new Object[]{tag, pattern, args}) == null) {
            if (logLevel <= 1) {
                // With no arguments the pattern is logged as is, so a literal percent sign in it
                // is never treated as a format specifier.
                Log.d(tag, args.length > 0 ? String.format(pattern, args) : pattern);
            }
        }
    }
}
