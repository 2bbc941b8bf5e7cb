package com.baidu.searchbox.util;

import android.content.Intent;

/**
 * The search screen's launcher state: whether it was started as the system's search (the assist
 * action or a fast search entry), whether it shows now, and whether typing started it.
 */
public final class SearchLauncherState {
    private static volatile boolean sSearchLauncher;
    private static volatile boolean sSearchLauncherVisible;
    private static volatile boolean sFromInputText;

    private SearchLauncherState() {
    }

    public static boolean isSearchLauncherIntent(Intent intent) {
        return intent != null && ("android.intent.action.ASSIST".equals(intent.getAction())
                || intent.getBooleanExtra("isFastSearch", false));
    }

    public static void setSearchLauncher(boolean searchLauncher) {
        sSearchLauncher = searchLauncher;
    }

    public static boolean isSearchLauncher() {
        return sSearchLauncher;
    }

    public static void setSearchLauncherVisible(boolean visible) {
        sSearchLauncherVisible = visible;
    }

    public static void setFromInputText(boolean fromInputText) {
        sFromInputText = fromInputText;
    }
}
