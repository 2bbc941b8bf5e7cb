package com.baidu.searchbox.ab;

/**
 * A page that dispatches schemes and takes their answers: the answer of a scheme is handed to
 * the page's script function that the scheme named as its callback.
 */
public interface CallbackHandler extends SchemeCallbackReceiver {
    void handleSchemeDispatchCallback(String callback, String result);

    String getCurrentPageUrl();
}
