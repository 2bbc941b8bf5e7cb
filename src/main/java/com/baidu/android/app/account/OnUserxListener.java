package com.baidu.android.app.account;

/**
 * Result of reporting a user account action.
 */
public interface OnUserxListener {

    void onResult(boolean success);
}
