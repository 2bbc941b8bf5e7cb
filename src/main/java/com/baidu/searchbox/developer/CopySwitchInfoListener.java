/*
 * Dialog positive-button handler that puts the switch text shown by ShowSwitchInfoListener's
 * dialog on the clipboard, using the owner activity's context; the dialog and which arguments are
 * ignored.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 复制展示的开关信息
 */
public class CopySwitchInfoListener implements DialogInterface.OnClickListener {

    public final ShowSwitchInfoListener owner;

    public final String text;

    public CopySwitchInfoListener(ShowSwitchInfoListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(owner.activity.mContext).setText(text);
    }
}
