/*
 * Generic one-method callback that delivers a typed result from a music plugin query.
 */
package com.baidu.searchbox.music.callback;

/**
 * 音乐返回结果回调
 *
 */
public interface ResultCallback<T> {

    public void onResult(T result);
}
