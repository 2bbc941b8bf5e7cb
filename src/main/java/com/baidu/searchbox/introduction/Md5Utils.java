/*
 * Computes lowercase hex MD5 digests of files and reports statistics events. getFileMd5 streams
 * the file through a MessageDigest in 16 KB chunks and hands the 16-byte digest to bufferToHex,
 * which writes two hex characters per byte through appendHexByte. Each method first offers its
 * call to the static $ic interceptable, and a non-null result from it is used instead of the body.
 * logStat wraps a single key in a list and sends it as an event under the given value.
 */
package com.baidu.searchbox.introduction;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

public final class Md5Utils {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Returns the 32-character hex digest, or null if opening, reading or hashing throws; once the
     * stream has been opened, the finally block closes it whatever happens.
     */
    public static String getFileMd5(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(24792, null, file);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String md5 = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[16384];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop; only the bytes actually
                // read are fed to the digest, so a short last chunk is handled.
                if (read <= 0) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
            md5 = bufferToHex(instance.digest());
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return md5;
    }

    public static void appendHexByte(char[] hexDigits, byte b, StringBuffer stringBuffer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(24793, null, new Object[]{hexDigits, Byte.valueOf(b), stringBuffer}) == null) {
            // Upper nibble first, then lower: for b = -1 (0xFF), (b & 240) >> 4 is 15 and b & 15
            // is 15, giving "ff". Masking before the shift keeps the sign-extended byte from
            // producing a negative index.
            stringBuffer.append(hexDigits[(b & 240) >> 4]);
            stringBuffer.append(hexDigits[b & 15]);
        }
    }

    public static String bufferToHex(byte[] bytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(24794, null, new Object[]{bytes});
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return bufferToHex(bytes, 0, bytes.length);
    }

    public static String bufferToHex(byte[] bytes, int offset, int length) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(24795, null, new Object[]{bytes, Integer.valueOf(offset), Integer.valueOf(length)});
            if (result != null) {
                return (String) result.objValue;
            }
        }
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Capacity is exactly two characters per byte; bytes from offset through offset + length -
        // 1 are converted, so that range must lie inside the array.
        StringBuffer stringBuffer = new StringBuffer(length * 2);
        int end = offset + length;
        while (offset < end) {
            appendHexByte(hexDigits, bytes[offset], stringBuffer);
            offset++;
        }
        return stringBuffer.toString();
    }

    public static void logStat(String key, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(24796, null, key, value) == null) {
            // The key becomes the only list entry, and value is passed as the event identifier.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(key);
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), value, arrayList);
        }
    }
}
