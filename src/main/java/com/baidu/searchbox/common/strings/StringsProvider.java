package com.baidu.searchbox.common.strings;

import com.baidu.searchbox.common.token.TokenManager;

/**
 * Gives the process's internal intent token, as TokenManager holds it.
 */
public final class StringsProvider {
    private static final StringsProvider INSTANCE = new StringsProvider();

    private StringsProvider() {
    }

    public static StringsProvider getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return TokenManager.getInstance().getToken();
    }
}
