/*
 * Shows the lightapp_verify_phone_num_default_error string as a toast; the text is read from the
 * nick name activity's resources, but the toast is built on the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * Show verify error toast.
 * 
 */
public class ShowNickNameVerifyErrorRunnable implements Runnable {
    public final GroupNickNameActivity mActivity;

    public ShowNickNameVerifyErrorRunnable(GroupNickNameActivity activity) {
        this.mActivity = activity;
    }
    
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), this.mActivity.getResources().getString(R.string.lightapp_verify_phone_num_default_error)).show();
    }
}
