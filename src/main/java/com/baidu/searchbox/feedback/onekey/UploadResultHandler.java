/*
 * Applies an upload result to the activity screen: a failure shows a toast and re-enables the
 * upload button, while a success shows the returned number and switches the button to copy/share.
 */
package com.baidu.searchbox.feedback.onekey;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

/**
 * 立即反馈上传结果处理函数类
 */
public class UploadResultHandler implements ResultCallback {
    public final OnekeyUploadActivity activity;

    public UploadResultHandler(OnekeyUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String feedbackNumber) {
        // Null, empty and "0" all count as failure. For example, "12345" takes the success branch,
        // while "0" restores the UPLOAD state.
        if (TextUtils.isEmpty(feedbackNumber) || TextUtils.equals(feedbackNumber, "0")) {
            ToastBuilder.makeText(activity.getApplicationContext(), R.string.onekey_upload_feedback_error_tip)
                    .show();
            activity.updateButtonStatus(OnekeyUploadActivity.FeedbackButtonStatus.UPLOAD);
        } else {
            activity.feedbackIcon.setVisibility(View.GONE);
            activity.feedbackNumTitle.setVisibility(View.VISIBLE);
            activity.feedbackNum.setText(feedbackNumber);
            activity.feedbackNum.setVisibility(View.VISIBLE);
            activity.updateButtonStatus(OnekeyUploadActivity.FeedbackButtonStatus.SHARECOPY);
        }
    }
}
