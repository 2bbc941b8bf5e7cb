package com.baidu.searchbox.util;

import java.util.Locale;

/**
 * A byte count as text in the largest fitting unit, with two decimals: "0.00B", "1.50KB",
 * "2.30MB".
 */
public class ByteUnitConverter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private final long mBytes;

    public ByteUnitConverter(long bytes) {
        mBytes = bytes;
    }

    @Override
    public String toString() {
        double value = Math.max(0, mBytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
