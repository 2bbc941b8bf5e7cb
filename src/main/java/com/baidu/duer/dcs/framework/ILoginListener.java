/*
 * Receives the outcome of a login: JSON on success or failure, or a cancel.
 */
package com.baidu.duer.dcs.framework;

/**
 * 登录结果的回调
 */
public interface ILoginListener {
    void onSucceed(String json);

    void onFailed(String json);

    void onCancel();
}
