// Stand-in for the app's native content-decryption library (a JNI binary that no registry serves and
// that is not in this tree). The library is not loaded: every call fails, so encrypted novel content
// is never decoded.
package com.baidu.searchbox;

public final class NativeBds {
    private NativeBds() {
    }

    public static byte[] c(String key, byte[] data) {
        throw new UnsupportedOperationException("native decryption library not loaded");
    }
}
