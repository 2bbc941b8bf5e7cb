package com.baidu.searchbox.common.token;

import java.util.UUID;

/**
 * A secret made once per process that the app puts on its own internal intents (such as the
 * pushed-message home intent), so that the screen receiving one can tell it from an intent that
 * another app made up.
 */
public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();

    private final String mToken = UUID.randomUUID().toString();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return mToken;
    }

    /** True only for this process's token. */
    public boolean verify(String token) {
        return mToken.equals(token);
    }
}
