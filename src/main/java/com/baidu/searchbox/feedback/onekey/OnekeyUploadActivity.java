/*
 * One-tap feedback screen whose single button moves through three states. It starts in UPLOAD, and
 * a click disables the button and runs an OnekeyUploader with UploadResultHandler. That handler
 * either restores UPLOAD or shows the returned number and switches to SHARECOPY. In SHARECOPY, a
 * click opens a dialog whose buttons copy or share that number through CopyConfirmListener and
 * ShareConfirmListener.
 */
package com.baidu.searchbox.feedback.onekey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feedback.onekey.upload.OnekeyUploader;

/**
 * 一键反馈页面
 */

public class OnekeyUploadActivity extends ActionBarBaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    // 按钮的状态：是"立即上传"还是"一键分享"
    enum FeedbackButtonStatus {UPLOAD, SHARECOPY, DISABLE}

    /**
     * onButtonClick reads this to choose the action; change it only through updateButtonStatus so
     * the button text and enabled state stay in step.
     */
    public FeedbackButtonStatus buttonStatus = FeedbackButtonStatus.UPLOAD;

    public Context mContext;

    public ImageView feedbackIcon;
    public TextView feedbackNumTitle;
    public TextView feedbackNum;
    public TextView feedbackTip;
    public TextView feedbackButton;

    public ResultCallback resultHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onekey_upload);

        setActionBarTitle(R.string.onekey_upload);

        init();
    }

    private void init() {
        // The listeners and the result handler use mContext, so it must be set before they can
        // run.
        mContext = this;

        feedbackIcon = (ImageView) findViewById(R.id.onekey_upload_feedback_icon);
        feedbackNumTitle = (TextView) findViewById(R.id.onekey_upload_feedback_num_title);
        feedbackNum = (TextView) findViewById(R.id.onekey_upload_feedback_num);
        feedbackTip = (TextView) findViewById(R.id.onekey_upload_feedback_tip);
        feedbackButton = (TextView) findViewById(R.id.onekey_upload_feedback_button);

        // The starting layout shows the icon and tip and hides the number views until an upload
        // succeeds.
        feedbackIcon.setVisibility(View.VISIBLE);
        feedbackNumTitle.setVisibility(View.GONE);
        feedbackNum.setVisibility(View.GONE);
        feedbackTip.setText(R.string.onekey_upload_feedback_tip);
        feedbackTip.setVisibility(View.VISIBLE);

        resultHandler = new UploadResultHandler(this);

        feedbackButton.setVisibility(View.VISIBLE);
        feedbackButton.setOnClickListener(new UploadButtonListener(this));
        // Runs after the click listener is attached; it sets the upload label and enables the
        // button.
        updateButtonStatus(FeedbackButtonStatus.UPLOAD);
    }

    /**
     * 点击按钮事件
     */
    void onButtonClick() {
        switch (buttonStatus) {
            case UPLOAD:
                // Disables the button before uploading, so further clicks do nothing until the
                // result handler sets a new state.
                updateButtonStatus(FeedbackButtonStatus.DISABLE);
                new OnekeyUploader().upload(resultHandler);
                break;
            case SHARECOPY:
                // Takes the number from the view that UploadResultHandler filled in on success.
                final String number = feedbackNum.getText().toString();
                // 弹出框，复制或分享
                new BaseDialog.DialogBuilder(mContext)
                        .setTitle(R.string.onekey_upload_feedback_result_text)
                        .setMessage(R.string.onekey_upload_feedback_dialog_content)
                        .setPositiveButton(R.string.onekey_upload_feedback_dialog_positive,
                        new CopyConfirmListener(this, number))
                        .setNegativeButton(R.string.onekey_upload_feedback_dialog_negative,
                        new ShareConfirmListener(this, number)).create().show();
                break;
            // Clicks while in DISABLE land here and do nothing.
            default:
                break;
        }
    }

    /**
     * 更新按钮的状态及文字显示
     */
    void updateButtonStatus(FeedbackButtonStatus status) {
        buttonStatus = status;
        switch (buttonStatus) {
            case UPLOAD:
                feedbackButton.setText(R.string.onekey_upload_feedback_title_text);
                feedbackButton.setEnabled(true);
                break;
            case SHARECOPY:
                feedbackButton.setText(R.string.onekey_upload_feedback_result_text);
                feedbackButton.setEnabled(true);
                break;
            case DISABLE:
                // The text is left as it was, so the button keeps its upload label while disabled.
                feedbackButton.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
