package com.baidu.browser.sailor.webkit;

/**
 * The web kernel's runtime. Pages render in Android's own WebView, whose runtime Android keeps
 * for the process, so there is nothing of it for the engine to release.
 */
public final class WebkitRuntime {
    private WebkitRuntime() {
    }

    public static void release() {
    }
}
