/*
 * Handles the result of removing the viewed user from the blacklist, mirroring
 * AddBlacklistCallback. The loading view is hidden for every status. Status 0 resets the relation
 * to NONE, shows a success toast, and refreshes the menu and action zones; other statuses only
 * toast.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.sociality.Relation;

public class RemoveBlacklistCallback implements BlackListApi.UnblockResultListener {
    public final AccountUserInfoWebActivity activity;

    public RemoveBlacklistCallback(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(int status, String msg) {
        activity.hideActionLoadingView();
        if (status == 0) {
            activity.mRelation = Relation.NONE;

            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.remove_black_list_success).showToast();
            // 需要重新刷新下菜单
            activity.updateMune(activity.mRelation);
            activity.updateActionZones();
        } else if (status == 1) {
            // Status 1 shows the no-network string and status 2 the removal-failure string;
            // neither changes mRelation.
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.user_info_save_no_network).showToast();
        } else if (status == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.remove_black_list_fail).showToast();
        } else {
            // Any other status prefers a non-empty server message and otherwise falls back to
            // remove_black_list_fail.
            if (!TextUtils.isEmpty(msg)) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), msg).showToast();
            } else {
                ToastBuilder.makeText(AppContextHolder.getAppContext(),
                                R.string.remove_black_list_fail).showToast();
            }
        }
    }
}
