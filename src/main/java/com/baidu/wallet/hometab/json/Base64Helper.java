/*
 * Decodes standard Base64 text into bytes. It uses android.util.Base64 when the SDK level allows,
 * and otherwise a hand-written decoder over the standard 64-character alphabet. The SDK check runs
 * once, in the static initializer.
 */
package com.baidu.wallet.hometab.json;

import android.os.Build;
import android.util.Base64;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class Base64Helper {
    // Runtime patch hook; a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    // android.util.Base64 is only available from API 8 on.
    public static final Boolean isSdkAtLeast8;

    static {
        if (Build.VERSION.SDK_INT < 8) {
            isSdkAtLeast8 = false;
        } else {
            isSdkAtLeast8 = true;
        }
    }

    public Base64Helper() {
    }

    public static byte[] decode(String data) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20030, null, data)) != null) {
            return (byte[]) invokeL.objValue;
        }
        if (isSdkAtLeast8.booleanValue()) {
            // Flag value 2 is Base64.NO_WRAP.
            return Base64.decode(data, 2);
        }
        try {
            return decodeFallback(data);
        } catch (IllegalArgumentException e) {
            // Rethrown with the decoder's message, so callers see IllegalArgumentException on
            // either path.
            throw new IllegalArgumentException(e.getLocalizedMessage());
        }
    }

    private static byte[] decodeFallback(String data) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        int end = data.length();
        // Trailing '=' padding is stripped, so end counts only the data characters.
        while (end > 0 && data.charAt(end - 1) == '=') {
            end--;
        }
        // More than two padding characters is rejected, and so is a lone leftover character, since
        // its 6 bits cannot form a byte. For example, 5 data characters give end % 4 == 1.
        if (data.length() - end > 2 || end % 4 == 1) {
            throw new IllegalArgumentException("Input byte array has wrong 4-byte ending unit");
        }
        // Each character carries 6 bits, so end characters hold end*6/8 = end*3/4 whole bytes. For
        // example, 3 characters hold 18 bits, which gives 2 bytes with 2 bits dropped.
        byte[] out = new byte[end * 3 / 4];
        int buffer = 0;
        int bits = 0;
        int pos = 0;
        for (int i = 0; i < end; i++) {
            int v = alphabet.indexOf(data.charAt(i));
            if (v < 0) {
                throw new IllegalArgumentException("Illegal base64 character");
            }
            // Bits build up in buffer, and a byte is written whenever 8 or more are pending,
            // taking the oldest 8. Bits pushed off the top of the int do no harm, because the cast
            // keeps only the low 8 bits of the shifted value.
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[pos++] = (byte) (buffer >> bits);
            }
        }
        return out;
    }
}
