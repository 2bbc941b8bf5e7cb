package com.baidu.searchbox.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads whole streams into strings, and measures text as the input fields count it.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** The stream's bytes as UTF-8 text, or null when it is null or cannot be read; closes it. */
    public static String streamToString(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /** The text's length where each character beyond ASCII counts twice. */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return len;
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol. */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || Character.getType(cp) == Character.OTHER_SYMBOL) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The text's width in Chinese characters: each character beyond ASCII is 1, others 0.5. */
    public static float getDisplayLength(String text) {
        if (text == null) {
            return 0;
        }
        float len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) < 0x80 ? 0.5f : 1f;
        }
        return len;
    }

    /** getDisplayLength rounded up. */
    public static int getDisplayCount(String text) {
        return (int) Math.ceil(getDisplayLength(text));
    }
}
