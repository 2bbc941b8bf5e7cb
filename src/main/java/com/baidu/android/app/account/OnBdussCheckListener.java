package com.baidu.android.app.account;

/**
 * Result of a bduss check: onResult(true) when the credential is still valid, onResult(false)
 * when it is empty or expired, onFailed() when the check could not be made.
 */
public interface OnBdussCheckListener {

    void onResult(boolean valid);

    void onFailed();
}
