/*
 * Converts between byte arrays and hexadecimal text, writing two uppercase digits per byte and
 * parsing each pair of digits back into a signed Java byte.
 */
package com.baidu.searchbox.libsimcard.util;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HexUtils {
    public static Interceptable $ic;

    public static final String bytesToHexString(byte[] bArray) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(25676, null, new Object[]{bArray})) != null) {
            return (String) invokeCommon.objValue;
        }
        // bArray must be non-null, since its length is read before any check.
        StringBuffer sb = new StringBuffer(bArray.length);
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 255 turns the signed byte into 0..255, so the byte -1 becomes "ff"
            // rather than a sign-extended "ffffffff".
            String sTemp = Integer.toHexString(bArray[i] & 255);
            // Pads single-digit values so each byte yields exactly two characters; for example 10
            // gives "a", which is written as "0A".
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hexString) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(25677, null, hexString)) != null) {
            return (byte[]) invokeL.objValue;
        }
        // A null input returns null rather than an empty array.
        byte[] bArray = null;
        if (hexString != null) {
            // Two hex digits per byte; a trailing odd digit is ignored.
            char[] hexChars = hexString.toCharArray();
            bArray = new byte[(hexChars.length / 2)];
            for (int i = 0; i < bArray.length; i++) {
                int pos = i * 2;
                int ch = (Character.digit(hexChars[pos], 16) << 4) | Character.digit(hexChars[pos + 1], 16);
                // Maps 128..255 into the signed byte range, so "80" parses to 128 and is stored as
                // -128, while "7F" stays 127.
                if (ch > 127) {
                    ch -= 256;
                }
                bArray[i] = (byte) ch;
            }
        }
        return bArray;
    }
}
