/*
 * Converts between bytes and standard Base64 text using the MAP alphabet, with no shared state.
 * decode trims trailing whitespace and '=' padding, turns each data character into a 6-bit value,
 * packs every four values into three bytes, and then writes the one or two bytes that the padding
 * count implies. encode turns each three input bytes into four characters, adds a newline after
 * every 76 data characters, and pads a final partial group with '='.
 */
package com.baidu.android.bbalbs.common.security;

import java.io.UnsupportedEncodingException;

public final class Base64 {

    public static final byte[] MAP = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', '+', '/'
    };

    private Base64() {
    }

    public static byte[] decode(final byte[] b) {
        return decode(b, b.length);
    }

    public static byte[] decode(final byte[] b, final int length) {
        // Each 4 input characters give at most 3 bytes, so a length of 8 allows 6; inputs shorter
        // than 4 return an empty array.
        final int len = (length / 4) * 3;
        if (len == 0) {
            return new byte[0];
        }

        final byte[] h = new byte[len];
        int j = 0;
        int charCount;
        int bits;
        int sextet;
        int decodedLength;

        byte trick;
        // 末尾'='填充符的个数
        int l = 0;
        int end = length;
        // 从末尾跳过空白字符和'='填充符
        while (true) {
            // Scans back from the end, counting '=' into l and stopping at the first data
            // character.
            trick = b[end - 1];
            if (trick != '\n' &&
                    trick != '\r' &&
                    trick != ' ' &&
                    trick != '\t') {
                if (trick != '=') {
                    break;
                }
                l++;
            }
            --end;
        }

        charCount = 0;
        bits = 0;
        for (int i = 0; i < end; i++) {
            if (b[i] != '\n' &&
                    b[i] != '\r' &&
                    b[i] != ' ' &&
                    b[i] != '\t') {
                if (b[i] >= 'A' && b[i] <= 'Z') {
                    sextet = b[i] - 65;
                } else if (b[i] >= 'a' && b[i] <= 'z') {
                    // 'a' is 97, so subtracting 71 maps it to 26.
                    sextet = b[i] - 71;
                } else if (b[i] >= '0' && b[i] <= '9') {
                    sextet = b[i] - 48 + 26 + 26;
                } else if (b[i] == '+') {
                    sextet = 62;
                } else if (b[i] == '/') {
                    sextet = 63;
                } else {
                    // Any character outside the alphabet, such as '-', makes the whole decode
                    // return null.
                    return null;
                }

                bits = bits << 6 | (byte) sextet;
                if (charCount % 4 == 3) {
                    h[j++] = (byte) ((bits & 0xFF0000) >> 16);
                    h[j++] = (byte) ((bits & 0xFF00) >> 8);
                    h[j++] = (byte) (bits & 0xFF);
                }

                charCount++;
            }
        }

        if (l > 0) {
            // Moves the leftover sextets to the top of 24 bits; "QQ==" gives 1040 << 12 =
            // 0x410000, so one byte 0x41 is written.
            bits <<= 6 * l;
            h[j++] = (byte) ((bits & 0xFF0000) >> 16);
            if (l == 1) {
                h[j++] = (byte) ((bits & 0xFF00) >> 8);
            }
        }

        // j counts the bytes actually written, which can be fewer than len.
        decodedLength = j;
        final byte[] ret = new byte[decodedLength];

        System.arraycopy(h, 0, ret, 0, decodedLength);

        return ret;
    }

    public static String encode(final byte[] b, final String characterEncoding)
            throws UnsupportedEncodingException {
        final byte[] h =
                new byte[b.length * 4 / 3 + (b.length * 4 / 3 / 76 + 3)];
        // len is the largest multiple of 3; 10 bytes give 9, and the switch handles the remaining
        // byte.
        final int len = b.length - b.length % 3;

        int j = 0;
        // 已插入的换行符个数
        int n = 0;
        for (int m = 0; m < len; m += 3) {
            h[j++] = MAP[(b[m] & 0xFF) >> 2];
            h[j++] = MAP[((b[m] & 3) << 4) | ((b[m + 1] & 0xFF) >> 4)];
            h[j++] = MAP[((b[m + 1] & 0xF) << 2) | ((b[m + 2] & 0xFF) >> 6)];
            h[j++] = MAP[b[m + 2] & 0x3F];

            // j - n counts only data characters, so the newline falls after every 19 groups.
            if (((j - n) % 76) == 0 && j != 0) {
                h[j++] = '\n';
                n++;
            }
        }

        switch (b.length % 3) {
            case 0:
                break;
            // One leftover byte fills two characters, with four zero bits appended, plus "==".
            case 1:
                h[j++] = MAP[(b[len] & 0xFF) >> 2];
                h[j++] = MAP[(b[len] & 3) << 4];
                h[j++] = '=';
                h[j++] = '=';
                break;
            case 2:
                h[j++] = MAP[(b[len] & 0xFF) >> 2];
                h[j++] = MAP[((b[len] & 3) << 4) | ((b[len + 1] & 0xFF) >> 4)];
                h[j++] = MAP[((b[len + 1] & 0xF) << 2)];
                h[j++] = '=';
                break;
        }

        // An unknown charset name throws UnsupportedEncodingException.
        return new String(h, 0, j, characterEncoding);
    }
}
