/*
 * Handles the cancel button of the two-button dialog: it reports event 242 with the dialog
 * template's id, then finishes the activity, which clears the showing flag.
 */
package com.baidu.searchbox.introduction.ui;

import android.view.View;

public class DialogCancelClickListener implements View.OnClickListener {
    public final IntroductionMaskActivity mActivity;

    public DialogCancelClickListener(IntroductionMaskActivity activity) {
        mActivity = activity;
    }

    /**
     *  <p>Description: Dialog 双按钮 取消 按钮</p>
     */
    @Override
    public void onClick(View v) {
        IntroductionMaskActivity.reportEvent(mActivity, "242", IntroductionMaskActivity.getDialogData(mActivity).templateId);
        mActivity.finish();
    }
}
