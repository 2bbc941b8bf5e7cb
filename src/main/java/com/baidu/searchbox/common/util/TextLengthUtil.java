package com.baidu.searchbox.common.util;

/**
 * A name's length as the name fields count it: as StreamUtils.getDisplayCount.
 */
public final class TextLengthUtil {
    private TextLengthUtil() {
    }

    public static int getLength(String text) {
        return StreamUtils.getDisplayCount(text);
    }
}
