package com.baidu.searchbox.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of bytes and files as hex text.
 */
public final class HashUtils {
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private HashUtils() {
    }

    private static String toHexString(byte[] bytes, boolean upperCase) {
        char[] digits = upperCase ? HEX_UPPER : HEX_LOWER;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
        }
        return sb.toString();
    }

    /** The MD5 of the bytes in hex (upper or lower case), or null when none can be made. */
    public static String toMd5(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHexString(md.digest(bytes), upperCase);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The MD5 of the file's content in hex, or null when it cannot be read. */
    public static String toMd5(File file, boolean upperCase) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            return toHexString(md.digest(), upperCase);
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
