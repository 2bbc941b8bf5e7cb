package com.baidu.searchbox.fileviewer.util;

import java.text.Collator;
import java.util.Locale;

/**
 * String helpers of the file viewer.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Orders two names the way the user's language sorts them. */
    public static int compare(String a, String b) {
        return Collator.getInstance(Locale.getDefault()).compare(a, b);
    }
}
