// Stand-in for the maker's base64 utility (served by no registry): standard base64, no line breaks.
package com.baidu.util;

import java.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static byte[] B64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /**
     * Input that is not base64 decodes to an empty array.
     */
    public static byte[] B64Decode(byte[] data) {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
