/*
 * Handles the top-right close button of the single-button dialog: it reports event 241 with the
 * dialog template's id, then finishes the activity, which clears the showing flag.
 */
package com.baidu.searchbox.introduction.ui;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final IntroductionMaskActivity mActivity;

    public DialogCloseClickListener(IntroductionMaskActivity activity) {
        mActivity = activity;
    }

    /**
     * <p>Description: 单按钮 Dialog 右上角关闭按钮</p>
     */
    @Override
    public void onClick(View v) {
        IntroductionMaskActivity.reportEvent(mActivity, "241", IntroductionMaskActivity.getDialogData(mActivity).templateId);
        mActivity.finish();
    }
}
