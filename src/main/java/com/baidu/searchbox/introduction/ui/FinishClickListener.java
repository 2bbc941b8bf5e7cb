/*
 * Finishes the activity on any click; the activity attaches it to its content root so that
 * unhandled taps dismiss the introduction.
 */
package com.baidu.searchbox.introduction.ui;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final IntroductionMaskActivity mActivity;

    public FinishClickListener(IntroductionMaskActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
