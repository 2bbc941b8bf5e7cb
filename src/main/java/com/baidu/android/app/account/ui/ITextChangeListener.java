package com.baidu.android.app.account.ui;

/**
 * Told whether an input holds enough text for its form to be sent.
 */
public interface ITextChangeListener {
    void onTextChange(boolean isEnable);
}
