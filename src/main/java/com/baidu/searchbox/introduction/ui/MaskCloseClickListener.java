/*
 * Handles the close button of the half-screen mask: it reports event 241 with the image template's
 * id, then finishes the activity, which clears the showing flag.
 */
package com.baidu.searchbox.introduction.ui;

import android.view.View;

public class MaskCloseClickListener implements View.OnClickListener {
    public final IntroductionMaskActivity mActivity;

    public MaskCloseClickListener(IntroductionMaskActivity activity) {
        mActivity = activity;
    }

    /**
     * <p>Description: 半屏图文 关闭 按钮</p>
     */
    @Override
    public void onClick(View v) {
        IntroductionMaskActivity.reportEvent(mActivity, "241", IntroductionMaskActivity.getMaskData(mActivity).templateId);
        mActivity.finish();
    }
}
