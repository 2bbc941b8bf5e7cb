package com.baidu.searchbox.convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns text into a value that an HTTP header may carry: printable ASCII stays as it is, and every
 * other character (line breaks, controls, Chinese text) is percent-encoded as UTF-8.
 */
public final class StringConverter {
    private StringConverter() {
    }

    /** The header-safe form of value; null stays null. */
    public static String convert(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                out.append(c);
            } else {
                int end = Character.isHighSurrogate(c) && i + 1 < value.length() ? i + 2 : i + 1;
                try {
                    out.append(URLEncoder.encode(value.substring(i, end), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always there
                }
                i = end - 1;
            }
        }
        return out.toString();
    }
}
