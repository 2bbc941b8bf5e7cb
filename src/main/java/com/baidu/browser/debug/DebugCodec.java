package com.baidu.browser.debug;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the params a page hands to a JS bridge: they come Base64-encoded.
 */
public final class DebugCodec {

    private DebugCodec() {
    }

    /** The UTF-8 text of the Base64 params; malformed params throw IllegalArgumentException. */
    public static String decodeParams(String params) {
        return new String(Base64.decode(params, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
