package com.baidu.android.app.account;

/**
 * A login result listener under the name the browser's JS bridge uses.
 */
public interface ILoginResultListener extends BoxAccountManager.OnLoginResultListener {
}
