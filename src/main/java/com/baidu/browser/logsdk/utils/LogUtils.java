/*
 * Writes debug and error logs only when the SDK's debug flags allow it, and turns text into an MD5
 * hex key.
 */
package com.baidu.browser.logsdk.utils;

import android.util.Log;

import com.baidu.browser.logsdk.BdLogSDK;

import java.security.MessageDigest;

public class LogUtils {

    public static void log(String tag, String msg) {
        if (BdLogSDK.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void printException(Throwable e) {
        // Errors also print when only DEBUG_ERROR is on, so exceptions show without full debug
        // logging.
        if (BdLogSDK.DEBUG || BdLogSDK.DEBUG_ERROR) {
            Log.e("BdLogSDK", "exception", e);
        }
    }

    /**
     * MD5 hex of the text; empty when it cannot be computed.
     */
    public static String makeKey(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask maps the signed byte to 0-255, so each byte gives two lowercase
                // hex digits (for example, -1 gives "ff") and the key is 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            printException(e);
            return "";
        }
    }
}
