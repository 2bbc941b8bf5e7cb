package com.baidu.searchbox.util.multiwindow;

/**
 * Whether new windows open incognito, as IncognitoStateUtil keeps it.
 */
public final class IncognitoModeState {
    private IncognitoModeState() {
    }

    public static boolean isIncognitoMode() {
        return IncognitoStateUtil.isIncognitoMode();
    }
}
