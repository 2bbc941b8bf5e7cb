// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.util;

/**
 * Stand-in for the megapp plugin host's debug switches and plugin-start timings (outside code).
 * Debug output is off; the timings are kept as the app's code sets them.
 */
public final class MegUtils {
    public static long sCallPluginSpeedTime;
    public static long sPluginEnvInitTime;
    public static long sPluginLoadInitTime;
    public static long sApsLogicTime;
    public static long sApsSystemTime;

    private MegUtils() {
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isCallPluginSpeedDebug() {
        return false;
    }

    public static void clearSpeedData() {
        sCallPluginSpeedTime = 0;
        sPluginEnvInitTime = 0;
        sPluginLoadInitTime = 0;
        sApsLogicTime = 0;
        sApsSystemTime = 0;
    }
}
