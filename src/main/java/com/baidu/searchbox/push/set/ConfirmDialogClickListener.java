/*
 * Dialog button listener that makes the settings state leave the group; because onClick ignores
 * which button was pressed, any button it is attached to triggers quitGroup.
 */
package com.baidu.searchbox.push.set;

import android.content.DialogInterface;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final StarGroupSettingActivityState owner;

    public ConfirmDialogClickListener(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        owner.quitGroup();
    }
}
