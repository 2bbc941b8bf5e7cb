/*
 * Turns an exception into a single-line message capped in length.
 */
package com.baidu.searchbox.reactnative.modules.util;

public final class RNPromiseMsgHelper {

    public static final int CONCAT_LENGTH = 256;

    public static String truncateExceptionTrace(final Exception e) {
        String msg = e == null ? "" : e.toString().replace("\n", " ");

        // A 256-char message is kept; anything longer is cut to its first 255 chars.
        if (msg.length() > CONCAT_LENGTH) {
            msg = msg.substring(0, 255);
        }

        return msg;
    }
}
