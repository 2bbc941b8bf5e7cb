package com.baidu.searchbox.sociality.data;

/**
 * The end of a social request: the response's data as text, or an error code with the server's
 * message (which may be null).
 */
public interface DataCallback {
    void onSuccess(String data);

    void onFailor(int errorCode, String message);
}
