// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.internal;

/**
 * Stand-in for the web kernel SDK's internal RC4 (the kernel is an outside engine that no registry
 * serves). The kernel's key ships with the kernel, which is not loaded, so nothing is encrypted:
 * the answer is null.
 */
public final class RC4 {
    private RC4() {
    }

    public static byte[] kernelEncrypt(byte[] data) {
        return null;
    }
}
