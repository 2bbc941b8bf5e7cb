/*
 * Confirm handler for the delete dialog: it disables the activity's right button, then runs the
 * deletion that matches the activity's action type.
 */
package com.baidu.searchbox.account.im;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final GroupMemberListActivity activity;

    public DeleteConfirmListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setRightButtonEnable(false);
        // Type 3 calls deleteGroupMember and type 5 calls deleteStarGroupMember; any other type
        // runs no deletion.
        if (activity.mActionType == 3) {
            activity.deleteGroupMember();
        } else if (activity.mActionType == 5) {
            activity.deleteStarGroupMember();
        }
    }
}
