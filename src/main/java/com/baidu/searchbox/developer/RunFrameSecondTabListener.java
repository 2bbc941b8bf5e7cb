/*
 * Dialog confirm handler that invokes the activity's discoveryCommand. It reads the field at click
 * time rather than when the dialog was built.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;

/**
 * 执行跳转至框架第二个TAB的cmd
 */
public class RunFrameSecondTabListener implements DialogInterface.OnClickListener {

    public final JumpFrameSecondTabListener owner;

    public RunFrameSecondTabListener(JumpFrameSecondTabListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utility.invokeCommand(owner.activity.mContext,
                owner.activity.discoveryCommand);
    }
}
