// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal;

/**
 * Stand-in for the web kernel SDK's internal Base64 (the kernel is an outside engine that no
 * registry serves): handed on to android.util.Base64.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data, boolean urlSafe) {
        int flags = android.util.Base64.NO_WRAP;
        if (urlSafe) {
            flags |= android.util.Base64.URL_SAFE;
        }
        return android.util.Base64.encode(data, flags);
    }
}
