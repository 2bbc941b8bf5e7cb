/*
 * Applies the IM SDK reply to a group remark name change. Code 0 copies mfinalData into mNewName
 * and calls handleComplete, other codes toast a server error, and both paths then reset isSaving
 * and hide the progress bar.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;

/**
 * ModifyGroupName callback
 *
 */
public class GroupRemarkNameCallback implements BIMValueCallBack {

    public final GroupRemarkNameActivity mActivity;
    
    public GroupRemarkNameCallback(GroupRemarkNameActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onResult(int responseCode, String errMsg, Object values) {
        // The cast to String throws ClassCastException if the SDK passes another type.
        this.handleResult(responseCode, errMsg, (String) values);
    }
    
    public void handleResult(int responseCode, String errMsg, String values) {
        if (GroupRemarkNameActivity.DEBUG) {
            Log.d("GroupRemarkNameActivity", "handleResult_responseCode:" + responseCode);
            Log.d("GroupRemarkNameActivity", "handleResult_errMsg:" + errMsg);
        }
        if (responseCode == 0) {
            if (GroupRemarkNameActivity.DEBUG) {
                Log.d("GroupRemarkNameActivity", "deleteGroupMember success _errMsg:" + errMsg);
            }
            // mNewName changes only here, so a failed save leaves the previous value in place.
            this.mActivity.mNewName = this.mActivity.mfinalData;
            this.mActivity.handleComplete();
        } else {
            this.mActivity.toastServerError();
        }
        //restore flag to enable operation
        this.mActivity.isSaving = false;
        //hide progressbar
        this.mActivity.showProgressBarOnMainThread(false);
    }
}
