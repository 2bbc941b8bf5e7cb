/*
 * Handles the group-info fetch started by FetchGroupInfoRunnable: on success it stores the first
 * GroupInfo in the page's group setting and, when the account session holds a uid, asks the page
 * to load the user's nickname in that group; any nonzero code shows a server-error toast.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupInfo;

import java.util.ArrayList;

public class FetchGroupInfoCallback implements BIMValueCallBack<ArrayList<GroupInfo>> {
    public final FetchGroupInfoRunnable parent;

    public FetchGroupInfoCallback(FetchGroupInfoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<GroupInfo> value) {
        if (responseCode == 0) {
            // Only the first entry is used; a null or empty list on success does nothing and shows
            // no toast.
            if (value != null && value.size() > 0) {
                GroupInfo group = value.get(0);
                parent.owner.groupSetting.setGroupInfo(group);
                String uid = BoxAccountManagerFactory.getBoxAccountManager(parent.owner.activity)
                        .getSession("BoxAccount_uid");
                // An empty or missing uid skips the nickname lookup but keeps the stored group
                // info.
                if (!TextUtils.isEmpty(uid)) {
                    parent.owner.setGroupNickName(parent.owner.groupSetting.getGroupid(), Long.parseLong(uid));
                }
            }
        } else
            parent.owner.toastServerError();
    }

}
