/*
 * Receives either an error code or a parsed result with its code.
 */
package com.baidu.searchbox.comic.network;

public interface RequestCallback<T> {
    void onError(int errno);

    void onSuccess(T result, int errno);
}
