/*
 * Dialog confirm handler that invokes the activity's homeCommand. It reads the field at click time
 * rather than when the dialog was built.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;

/**
 * 执行跳转至框架首页的cmd
 */
public class RunFrameHomeListener implements DialogInterface.OnClickListener {

    public final JumpFrameHomeListener owner;

    public RunFrameHomeListener(JumpFrameHomeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utility.invokeCommand(owner.activity.mContext,
                owner.activity.homeCommand);
    }
}
