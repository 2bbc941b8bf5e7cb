package com.baidu.searchbox.ab;

/**
 * A page that takes scheme answers, under the name the landing-page loader uses; every
 * CallbackHandler is one.
 */
public interface SchemeCallbackReceiver {
    void handleSchemeDispatchCallback(String callback, String result);

    String getCurrentPageUrl();
}
