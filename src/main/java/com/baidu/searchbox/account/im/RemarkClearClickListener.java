/*
 * Click listener that empties the remark name input field by setting its text to an empty string.
 */
package com.baidu.searchbox.account.im;

import android.view.View;

/**
 * 
 * Set up listener for clear button
 * 
 *
 */
public class RemarkClearClickListener implements View.OnClickListener {
    public final GroupRemarkNameActivity mActivity;
    
    public RemarkClearClickListener(GroupRemarkNameActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.mActivity.mInput.setText("");
    }
}
