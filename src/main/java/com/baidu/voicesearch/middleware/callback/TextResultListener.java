/*
 * Callback that hands a text result to its listener as one string.
 */
package com.baidu.voicesearch.middleware.callback;

/**
 * 功能说明：
 * 文字结果监听器
 */
public interface TextResultListener {

    public void onTextResult(String text);
}
