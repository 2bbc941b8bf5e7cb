/*
 * Entry points for init, starting and stopping tracing, and showing a panel; every method body is
 * empty, so none of them has any effect.
 */
package com.baidu.searchbox.tools;

import android.content.Context;

public class ToolsLauncher {

    public static void init(Context context) {
    }

    public static void startTracing(Context context) {
    }

    public static void stopTracing(Context context) {
    }

    public static void showPanel(Context context) {
    }
}
