/*
 * Names where a scan input came from, and gives each constant a fixed int code that convert maps
 * back to the constant.
 */
package com.baidu.searchbox.qrcode.decode;

public enum DecodeSource {
    UNKNOWN(-1), CAMERA_PREVIEW(0), BITMAP_CHOOSE(1), MANUAL_INPUT(2), HISTORY_RECORD(3);

    public int value;

    DecodeSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches values() in order; a code with no match, such as 7, returns UNKNOWN rather than
     * null.
     */
    public static DecodeSource convert(int value) {
        DecodeSource source = DecodeSource.UNKNOWN;
        for (DecodeSource decodeSource : DecodeSource.values()) {
            if (decodeSource.getValue() == value) {
                source = decodeSource;
                break;
            }
        }
        return source;
    }
}
