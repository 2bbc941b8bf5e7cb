package com.baidu.browser.sailor.webkit;

/**
 * The web kernel's engine-wide switches that the app sets from its cloud settings: whether the
 * engine uploads its error statistics and whether it negotiates SPDY. They are kept here for the
 * kernel, which reads them when it is loaded.
 */
public final class BdWebSettings {

    private static volatile boolean sEngineStatEnabled = true;
    private static volatile boolean sSpdyNPNEnabled = true;

    private BdWebSettings() {
    }

    public static void setEnableEngineStat(boolean enable) {
        sEngineStatEnabled = enable;
    }

    public static void setSpdyNPNEnabled(boolean enable) {
        sSpdyNPNEnabled = enable;
    }
}
