/*
 * Listener that handlers call with a code, a payload and a message.
 */
package com.baidu.searchbox.sociality.bdcomment;

public interface ResultCallback<T> {

    void onResult(int resultCode, T result, String message);

}
