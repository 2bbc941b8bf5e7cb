/*
 * Computes HMAC-SHA1 of a string under a string key and returns the 20-byte digest as 40 hex
 * characters. hmacSha1Hex gives lowercase output, and hmacSha1HexUpper delegates to it and
 * uppercases the result. Each digest byte is converted through byteToHex and the HEX_DIGITS table.
 * An empty value or key, or any failure during signing, returns the input value unchanged instead
 * of a digest.
 */
package com.baidu.searchbox.libsimcard.util;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    /**
     * The digits are lowercase, so hmacSha1Hex output is lowercase and the upper variant has to
     * convert it afterwards.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static Interceptable $ic;

    public static String hmacSha1Hex(String value, String key, String charset) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(25681, null, value, key, charset)) != null) {
            return (String) invokeLLL.objValue;
        } else if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            // This path and the catch below both return the unsigned value, so callers cannot tell
            // from the result alone whether signing happened.
            return value;
        } else {
            // The same charset encodes both the key and the value, and it defaults to UTF-8 when
            // none is given.
            if (TextUtils.isEmpty(charset)) {
                charset = "UTF-8";
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes(charset), "HmacSHA1"));
                StringBuffer buffer = new StringBuffer();
                for (byte b : mac.doFinal(value.getBytes(charset))) {
                    buffer.append(byteToHex(b));
                }
                return buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
    }

    public static String hmacSha1HexUpper(String value, String key, String charset) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(25682, null, value, key, charset)) != null) {
            return (String) invokeLLL.objValue;
        } else if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
            return value;
        } else {
            String tmpCharset = charset;
            if (TextUtils.isEmpty(tmpCharset)) {
                tmpCharset = "UTF-8";
            }
            try {
                return hmacSha1Hex(value, key, tmpCharset).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
    }

    private static String byteToHex(byte b) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(25683, null, new Object[]{Byte.valueOf(b)})) != null) {
            return (String) invokeCommon.objValue;
        }
        try {
            // The unsigned shift plus the mask picks out the high nibble despite sign extension.
            // For the byte 0xA5 (-91), the int is 0xFFFFFFA5; shifting gives 0x0FFFFFFA and
            // masking gives 10 for 'a', and the low nibble 5 makes the result "a5".
            return new String(new char[]{HEX_DIGITS[(b >>> 4) & 15], HEX_DIGITS[b & 15]});
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
