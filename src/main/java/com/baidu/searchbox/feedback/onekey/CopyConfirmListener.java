/*
 * Positive-button handler of the feedback-number dialog: it copies the number captured when the
 * dialog was built to the clipboard, using the activity's context.
 */
package com.baidu.searchbox.feedback.onekey;

import android.content.DialogInterface;

import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 复制单号弹出框监听类
 */
public class CopyConfirmListener implements DialogInterface.OnClickListener {
    public final OnekeyUploadActivity activity;
    public final String number;

    public CopyConfirmListener(OnekeyUploadActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(activity.mContext).setText(number);
    }
}
