package com.baidu.searchbox.util.multiwindow;

/**
 * Whether new windows open incognito, as IncognitoStateUtil keeps it.
 */
public final class NetTrafficStoreAccess {
    private NetTrafficStoreAccess() {
    }

    public static boolean isIncognitoMode() {
        return IncognitoStateUtil.isIncognitoMode();
    }
}
