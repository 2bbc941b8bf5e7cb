/*
 * Handles the group-info lookup result. On success it stores the first returned group on the
 * presenter and, when a logged-in user id exists, starts loading that group's members for that
 * user. On any nonzero code it shows a server error.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.account.im.GroupInfoManager;
import com.baidu.searchbox.account.im.GroupWrapInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class GroupInfoCallback implements GroupInfoManager.GroupWrapCallback {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public GroupInfoCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int resultCode, List<GroupWrapInfo> wrapInfos) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(37718, this, resultCode, wrapInfos) == null) {
            if (resultCode == 0) {
                // A success with a null or empty list does nothing: nothing is stored and no error
                // is shown.
                if (wrapInfos != null && wrapInfos.size() > 0) {
                    GroupSettingPage.setGroupInfo(this.mPresenter, wrapInfos.get(0));
                    // The session value is parsed as a long. An empty value skips the member load,
                    // and a non-numeric one makes Long.parseLong throw NumberFormatException.
                    String userSession = BoxAccountManagerFactory.getBoxAccountManager(this.mPresenter.activity).getSession("BoxAccount_uid");
                    if (!TextUtils.isEmpty(userSession)) {
                        // The group id is read back from the info stored just above, so
                        // setGroupInfo must come first.
                        GroupSettingPage.loadGroupMembers(this.mPresenter, GroupSettingPage.getGroupInfo(this.mPresenter).getGroupid(), Long.parseLong(userSession));
                    }
                }
            } else {
                GroupSettingPage.showServerError(this.mPresenter);
            }
        }
    }
}
