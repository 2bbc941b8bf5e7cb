/*
 * Reacts to the code field's input state by enabling or disabling the submit button and giving it
 * the matching text color.
 */
package com.baidu.android.app.account.activity;

import com.baidu.android.app.account.ui.ITextChangeListener;
import com.baidu.searchbox.R;

/**
 * 验证码输入变化时更新提交按钮状态
 */
public class SmscodeTextChangeListener implements ITextChangeListener {
    public final SmscodeVerifyActivity activity;

    public SmscodeTextChangeListener(SmscodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(boolean isEnable) {
        // The caller decides what counts as enabled, and this listener only copies the flag onto
        // the button.
        SmscodeVerifyActivity.getSubmitButton(activity).setEnabled(isEnable);
        if (isEnable) {
            SmscodeVerifyActivity.getSubmitButton(activity).setTextColor(activity.getResources().getColor(R.color.account_enable_text_color));
        } else {
            SmscodeVerifyActivity.getSubmitButton(activity).setTextColor(activity.getResources().getColor(R.color.account_un_enable_text_color));
        }
    }
}
