package com.baidu.searchbox.share.base.utils;

import android.text.TextUtils;

/**
 * Argument checks that fail fast with the argument's name.
 */
public final class Validate {
    private Validate() {
    }

    /** Throws IllegalArgumentException when the value is null. */
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null");
        }
    }

    /** Throws IllegalArgumentException when the value is null or empty. */
    public static void notNullOrEmpty(String value, String name) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }
}
