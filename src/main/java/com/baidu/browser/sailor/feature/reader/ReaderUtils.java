/*
 * String helpers that extract or replace the text after the last start marker, up to an end
 * marker. A debug logger prefixes each message with a method name taken from the call stack.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.core.util.BdLog;

public final class ReaderUtils {

    /**
     * Returns the text after the last startStr, up to the next endStr, or all the rest if no
     * endStr follows; it returns null for a null or empty pattern or when startStr is absent. For
     * "a=1;b=2;c" with "b=" and ";", the remainder is "2;c" and the result is "2".
     */
    public static String extractAfterLast(String pattern, String startStr, String endStr) {
        if (pattern != null && pattern.length() > 0) {
            int index = pattern.lastIndexOf(startStr);
            if (index != -1) {
                String subStr = pattern.substring(index + startStr.length());
                if (subStr != null && subStr.length() > 0) {
                    int endIndex = subStr.indexOf(endStr);
                    if (endIndex != -1) {
                        subStr = subStr.substring(0, endIndex);
                    }
                }

                return subStr;
            }
        }

        return null;
    }

    /**
     * Keeps pattern through the last startStr, adds replaceStr, then appends pattern from the
     * first endStr found after that startStr. An empty pattern gives null, and a missing startStr
     * returns pattern unchanged.
     */
    public static String replaceAfterLast(String pattern, String startStr, String endStr, String replaceStr) {
        if (pattern != null && pattern.length() > 0) {
            int index = pattern.lastIndexOf(startStr);
            if (index != -1) {
                String subStr1 = pattern.substring(0, index + startStr.length());
                // The end search begins after the marker, so "a=1;b=2;c" with "b=", ";" and "X"
                // gives "a=1;b=X;c", and with no later ";" the tail is dropped, giving "a=1;b=X".
                int endIndex = pattern.indexOf(endStr, index + startStr.length());
                String subStr2 = null;
                if (endIndex != -1) {
                    subStr2 = pattern.substring(endIndex);
                }

                subStr1 = subStr1 + replaceStr;
                if (subStr2 != null) {
                    subStr1 = subStr1 + subStr2;
                }

                return subStr1;
            }

            return pattern;
        }

        return null;
    }

    public static void logDebug(String str) {
        // Frame 0 is logDebug and frame 1 is its caller, so index 2 names the method that called
        // the caller.
        String methodName = new Throwable().getStackTrace()[2].getMethodName();
        BdLog.d("Reader", '[' + methodName + "] " + str);
    }
}
