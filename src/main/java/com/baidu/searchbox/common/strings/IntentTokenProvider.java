package com.baidu.searchbox.common.strings;

import com.baidu.searchbox.common.token.TokenManager;

/**
 * Gives the process's internal intent token, as TokenManager holds it.
 */
public final class IntentTokenProvider {
    private static final IntentTokenProvider INSTANCE = new IntentTokenProvider();

    private IntentTokenProvider() {
    }

    public static IntentTokenProvider getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return TokenManager.getInstance().getToken();
    }
}
