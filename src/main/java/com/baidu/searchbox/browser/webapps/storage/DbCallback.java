package com.baidu.searchbox.browser.webapps.storage;

/**
 * Told whether a {@link DbTransaction} was committed.
 */
public interface DbCallback {
    void onResult(boolean success);
}
