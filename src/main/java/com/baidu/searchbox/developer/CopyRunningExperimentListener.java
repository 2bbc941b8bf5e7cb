/*
 * Dialog positive-button handler that puts the running-experiment text shown by
 * ShowRunningExperimentListener's dialog on the clipboard, using the owner activity's context; the
 * dialog and which arguments are ignored.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 复制正进行中的实验参数
 */
public class CopyRunningExperimentListener implements DialogInterface.OnClickListener {

    public final ShowRunningExperimentListener owner;

    public final String text;

    public CopyRunningExperimentListener(ShowRunningExperimentListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(owner.activity.mContext).setText(text);
    }
}
