/*
 * On confirm, hides the input, builds the final remark name and calls handleResult, with no empty
 * or unchanged check unlike the nick name confirm listener.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

/**
 * 
 * Set up listener for confirmation button
 * 
 *
 */
public class RemarkConfirmClickListener implements View.OnClickListener {
    public final GroupRemarkNameActivity mActivity;
    
    public RemarkConfirmClickListener(GroupRemarkNameActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.mActivity.hideInput();
        this.mActivity.generateFinalData();
        this.mActivity.handleResult();
    }
}
