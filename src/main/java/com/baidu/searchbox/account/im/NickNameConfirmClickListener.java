/*
 * On confirm, hides the input, builds the final nick name, then finishes directly when it equals
 * the current group name or calls handleResult for a changed name.
 */
package com.baidu.searchbox.account.im;

import android.text.TextUtils;
import android.view.View;

/**
 * 
 * Set up listener for confirmation button
 * 
 *
 */
public class NickNameConfirmClickListener implements View.OnClickListener {
    public final GroupNickNameActivity mActivity;
    
    public NickNameConfirmClickListener(GroupNickNameActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.mActivity.hideInput();
        this.mActivity.generateFinalData();
        // An empty result stops here with no save and no feedback.
        if (TextUtils.isEmpty(this.mActivity.mfinalData)) {
            return;
        }
        if (TextUtils.equals(this.mActivity.mfinalData, this.mActivity.mGroupName)) { // never modified group name
            this.mActivity.handleComplete();
        } else { // edit group name
            this.mActivity.handleResult();
        }
    }
}
