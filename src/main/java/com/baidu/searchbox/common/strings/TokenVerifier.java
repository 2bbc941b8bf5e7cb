package com.baidu.searchbox.common.strings;

import com.baidu.searchbox.common.token.TokenManager;

/**
 * Checks an internal intent's token against the process's, as TokenManager holds it.
 */
public final class TokenVerifier {
    private static final TokenVerifier INSTANCE = new TokenVerifier();

    private TokenVerifier() {
    }

    public static TokenVerifier getInstance() {
        return INSTANCE;
    }

    public boolean verify(String token) {
        return TokenManager.getInstance().verify(token);
    }
}
