/*
 * Stand-in for React Native's JavaScript runtime (com.facebook.react), which no registry serves in a
 * form that runs here. No JavaScript engine is loaded: no React context is ever created, so the
 * app's pages take their own fallback path.
 */
package com.facebook.react;

public class RNConfig {
    private static volatile boolean sISpeedOnLineUrl;

    /** Whether the runtime's bundle server is the online one (a debug switch; off at start). */
    public static boolean isOnLineUrl() {
        return sISpeedOnLineUrl;
    }

    public static void setAsISpeedOnLineUrl(boolean onLine) {
        sISpeedOnLineUrl = onLine;
    }
}
