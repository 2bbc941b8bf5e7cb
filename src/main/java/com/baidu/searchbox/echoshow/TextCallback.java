/*
 * Single-method callback interface that delivers one string to its implementer.
 */
package com.baidu.searchbox.echoshow;

public interface TextCallback {
    void onText(String url);
}
