/*
 * Dialog confirm handler that invokes the command JumpCmdListener captured when it built the
 * dialog, using the owning activity's context.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;

/**
 * 执行cmd的跳转
 */
public class RunCmdListener implements DialogInterface.OnClickListener {

    public final JumpCmdListener owner;

    public final String cmd;

    public RunCmdListener(JumpCmdListener owner, String cmd) {
        this.owner = owner;
        this.cmd = cmd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utility.invokeCommand(owner.activity.mContext, cmd);
    }
}
