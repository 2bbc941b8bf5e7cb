package com.baidu.searchbox.util.multiwindow;

import android.content.Intent;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * The browser's incognito state (windows that keep no history) and the multi-window view's
 * state. A search started from an incognito window carries EXTRA_INCOGNITO_SWITCH.
 */
public final class IncognitoStateUtil {
    public static final String EXTRA_INCOGNITO_SWITCH = "EXTRA_INCOGNITO_SWITCH";
    private static final String KEY_INCOGNITO = "multiwindow_incognito";

    private static volatile boolean sIncognito;
    private static volatile boolean sInMultiWindowMode;
    private static volatile boolean sNoHistory;

    private IncognitoStateUtil() {
    }

    /** Reads the kept incognito state when the main screen starts. */
    public static void register() {
        sIncognito = PreferenceUtils2.getBoolean(KEY_INCOGNITO, false);
    }

    public static void unregister() {
    }

    public static boolean isIncognito() {
        return sIncognito;
    }

    public static boolean isIncognitoMode() {
        return sIncognito;
    }

    public static void setIncognitoState(boolean incognito) {
        sIncognito = incognito;
        PreferenceUtils2.setBoolean(KEY_INCOGNITO, incognito);
    }

    /** Switches incognito on or off; restore keeps the state it had before (nothing changes). */
    public static void switchIncognito(boolean incognito, boolean restore) {
        if (!restore) {
            setIncognitoState(incognito);
        }
    }

    /** The intent asks for an incognito search. */
    public static boolean isIncognitoIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_INCOGNITO_SWITCH, false);
    }

    /** Whether history is kept for the requested state: not in incognito. */
    public static boolean isHistoryKept(boolean incognitoRequested) {
        return !incognitoRequested;
    }

    /** No history is written in incognito or when the user turned search history off. */
    public static boolean isHistoryBlocked() {
        return sIncognito || sNoHistory;
    }

    public static void onPrivateModeChanged(boolean keepHistory) {
        sNoHistory = !keepHistory;
    }

    public static void onSearchHistorySwitched(boolean keepHistory) {
        sNoHistory = !keepHistory;
    }

    /** The multi-window overview is showing. */
    public static boolean isInMultiWindowMode() {
        return sInMultiWindowMode;
    }

    /** Private mode needs the web kernel's incognito support, which the kernel has. */
    public static boolean isPrivateModeUnsupported() {
        return false;
    }
}
