/*
 * Handles the result of adding the viewed user to the blacklist. It first hides the activity's
 * action loading view for every status. On status 0 it marks the relation as blacklisted, shows a
 * success toast, and refreshes the menu and action zones; any other status only shows a toast. It
 * reaches the activity through the AddBlacklistClickListener that created it.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.BlackListApi;
import com.baidu.searchbox.sociality.Relation;

public class AddBlacklistCallback implements BlackListApi.BlockResultListener {

    public final AddBlacklistClickListener parentListener;
    public AddBlacklistCallback(AddBlacklistClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onResult(int status, String msg) {
        parentListener.activity.hideActionLoadingView();
        // Only status 0 changes mRelation, so after a failure the menu still reflects the old
        // relation.
        if (status == 0) {
            parentListener.activity.mRelation = Relation.ADD_TO_BLACKLIST;

            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.add_black_list_success).showToast();
            // 需要重新刷新下菜单
            parentListener.activity.updateMune(parentListener.activity.mRelation);
            parentListener.activity.updateActionZones();
        } else if (status == 1) {
            // Status 1 shows the user_info_save_no_network string and status 2 the
            // add_black_list_fail string; neither touches mRelation.
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.user_info_save_no_network).showToast();
        } else if (status == 2) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            R.string.add_black_list_fail).showToast();
        } else {
            // For any other status a non-empty server message is shown as is; a null or empty msg
            // falls back to add_black_list_fail.
            if (!TextUtils.isEmpty(msg)) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), msg).showToast();
            } else {
                ToastBuilder.makeText(AppContextHolder.getAppContext(),
                                R.string.add_black_list_fail).showToast();
            }
        }
    }
}
