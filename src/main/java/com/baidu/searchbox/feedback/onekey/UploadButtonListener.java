/*
 * Forwards button clicks to the activity's onButtonClick, which picks between uploading and
 * opening the copy/share dialog based on the current button state.
 */
package com.baidu.searchbox.feedback.onekey;

import android.view.View;

/**
 * 立即上传按钮监听类
 */
public class UploadButtonListener implements View.OnClickListener {
    public final OnekeyUploadActivity activity;

    public UploadButtonListener(OnekeyUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonClick();
    }
}
