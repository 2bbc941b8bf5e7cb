/*
 * Runnable that applies a group-info HTTP result on the UI thread: it toasts the error message
 * when the code is -1 and, whenever a result is present, fills the portrait, title and description
 * views from its avatar, group name and sign.
 */
package com.baidu.searchbox.push.set;

import android.net.Uri;

import com.baidu.searchbox.sociality.data.GroupInfoResult;
import com.baidu.searchbox.util.Utility;

public class UpdateGroupViewRunnable implements Runnable {
    public final GroupInfoResultCallback parent;
    public final GroupInfoResult groupInfo;
    public final int errCode;
    public final String errMsg;

    public UpdateGroupViewRunnable(GroupInfoResultCallback parent,
                                   int errCode, String errMsg, GroupInfoResult groupInfo) {
        this.parent = parent;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.groupInfo = groupInfo;
    }

    @Override
    public void run() {
        // Only -1 triggers the toast; other nonzero codes are silent here.
        if (errCode == -1)
            Utility.showToast(parent.owner.activity, errMsg);
        // The two checks are independent, so a -1 code with a non-null result both toasts and
        // updates the views.
        if (groupInfo != null) {
            parent.owner.portraitView.setImageURI(Uri.parse(groupInfo.avatar));
            parent.owner.titleView.setText(groupInfo.groupname);
            parent.owner.describeView.setText(groupInfo.sign);
        }
    }
}
