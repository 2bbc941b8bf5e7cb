/*
 * Tracks listening time as one of two UBC duration flows, in static state shared by all callers.
 * ttsFlow counts speech played while reading, and listenFlow counts speech outside reading.
 * NovelStatisticListener swaps them at reading start and reading end. Each begin method sets
 * playing to true and records which mode is active. Each end method closes its flow only when it
 * is open, then clears playing.
 */
package com.baidu.searchbox.story;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

public class TtsUbcTracker {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Set by either begin method and cleared by either end method that actually closes a flow. It
     * reflects the most recent of those calls.
     */
    public static boolean playing = false;
    public static Flow ttsFlow = null;
    public static Flow listenFlow = null;
    /**
     * Starts true and changes only when a flow begins. An end call leaves it unchanged, so it
     * keeps the last mode after playback stops.
     */
    public static boolean ttsFlowMode = true;

    public static void beginTtsFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48862, null) != null) {
            return;
        }
        ttsFlow = UBC.beginFlow("13");
        playing = true;
        ttsFlowMode = true;
        if (DEBUG) {
            Log.d("TTSUbcDuration", "ubc 2.0 begin ttsFlow");
        }
    }

    public static void endTtsFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48863, null) != null) {
            return;
        }
        // Calling this again, or with no TTS flow open, does nothing and leaves playing as it was.
        if (ttsFlow != null) {
            ttsFlow.setValueWithDuration("");
            ttsFlow.end();
            ttsFlow = null;
            playing = false;
            if (DEBUG) {
                Log.d("TTSUbcDuration", "ubc 2.0 end ttsFlow");
            }
        }
    }

    public static void beginListenFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48864, null) != null) {
            return;
        }
        // The previous listenFlow reference is replaced without being ended, so endListenFlow()
        // should run first if one is open.
        listenFlow = UBC.beginFlow("20", "", 4);
        playing = true;
        ttsFlowMode = false;
    }

    public static void endListenFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48865, null) != null) {
            return;
        }
        if (listenFlow != null) {
            listenFlow.setValueWithDuration("");
            listenFlow.end();
            listenFlow = null;
            playing = false;
        }
    }

    public static boolean isPlaying() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48868, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return playing;
    }

    /**
     * Closes both flows in a fixed order. Afterwards playing is false if either flow was open, and
     * a flow that was not open is skipped.
     */
    public static void endAllFlows() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48866, null) != null) {
            return;
        }
        endTtsFlow();
        endListenFlow();
    }

    public static boolean isTtsFlowMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48867, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return ttsFlowMode;
    }
}
