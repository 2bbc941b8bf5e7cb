/*
 * Debug switches whose bodies are all empty: enabling, disabling and resetting do nothing, and
 * isDebugEnabled always returns false.
 */
package com.baidu.searchbox.tools;

import android.content.Context;

public class DevToolsHelper {
    public static void enableDebug(Context context) {
    }

    public static void resetDebug() {
    }

    public static boolean isDebugEnabled() {
        return false;
    }

    public static void disableDebug(Context context) {
    }
}
