package com.baidu.searchbox.util;

/**
 * A class name as a log line marks it: "[Name]".
 */
public final class ClassNameUtil {
    private ClassNameUtil() {
    }

    public static String format(String className) {
        return "[" + className + "]";
    }
}
