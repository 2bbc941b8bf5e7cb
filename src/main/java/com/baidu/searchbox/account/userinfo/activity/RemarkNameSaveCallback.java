/*
 * Handles the result of saving a remark name. Loading is hidden first on every path. Code 0
 * returns RESULT_OK with the saved name under the remark_name extra and closes the screen, code 1
 * shows a no-network toast, and any other code shows a generic failure toast.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

public class RemarkNameSaveCallback implements SocialityHttpMethodUtils.ResultListener {
    public final AccountRemarkNameActivity activity;
    public final String remarkName;

    public RemarkNameSaveCallback(AccountRemarkNameActivity activity, String remarkName) {
        this.activity = activity;
        this.remarkName = remarkName;
    }

    @Override
    public void onResult(int result, String msg) {
        AccountRemarkNameActivity.hideLoading(activity);
        if (result == 0) {
            Intent intent = new Intent();
            // remarkName is the value captured when the save began; it is not read again from the
            // field.
            intent.putExtra("remark_name", remarkName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (result == 1) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_network).show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_failure).show();
        }
    }
}
