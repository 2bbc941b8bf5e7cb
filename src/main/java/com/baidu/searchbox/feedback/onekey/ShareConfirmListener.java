/*
 * Negative-button handler of the feedback-number dialog: it shares the localized number label
 * followed by the number, after resetting the social share configuration and enabling it again.
 */
package com.baidu.searchbox.feedback.onekey;

import android.content.DialogInterface;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.socialshare.SocialShareConfig;

/**
 * 分享单号弹框监听类
 */
public class ShareConfirmListener implements DialogInterface.OnClickListener {
    public final OnekeyUploadActivity activity;
    public final String number;

    public ShareConfirmListener(OnekeyUploadActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The share configuration is reset and re-enabled before every share, so each share starts
        // from the reset state.
        SocialShareConfig.reset();
        SocialShareConfig.setEnabled(true);
        ShareUtils.shareSync(activity.mContext,
                activity.getText(R.string.onekey_upload_feedback_number).toString() + number, "",
                null, "other_other");
    }
}
