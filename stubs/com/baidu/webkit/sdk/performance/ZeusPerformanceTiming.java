// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.performance;

/**
 * Stand-in for the web kernel SDK's ZeusPerformanceTiming (the kernel is an outside engine that no
 * registry serves): the kernel's start-up timings. No kernel is loaded, so every one is 0.
 */
public final class ZeusPerformanceTiming {
    private ZeusPerformanceTiming() {
    }

    public static long initOnAppStartTime() {
        return 0;
    }

    public static long initProviderTime() {
        return 0;
    }

    public static long initProviderInMainThread() {
        return 0;
    }

    public static long newWebViewTime() {
        return 0;
    }

    public static long newZeusClassLoaderTime() {
        return 0;
    }

    public static long unzipTime() {
        return 0;
    }

    public static long unzipStartDiff() {
        return 0;
    }

    public static long unzipEndDiff() {
        return 0;
    }
}
