package com.baidu.android.app.account;

/**
 * A login result listener under the name the comment box uses.
 */
public interface LoginResultListener extends BoxAccountManager.OnLoginResultListener {
}
