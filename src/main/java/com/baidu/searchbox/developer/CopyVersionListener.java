/*
 * Dialog positive-button handler that puts the version line built by ShowVersionListener on the
 * clipboard, using the owner activity's context; the dialog and which arguments are ignored.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 复制展示的版本信息
 */
public class CopyVersionListener implements DialogInterface.OnClickListener {

    public final ShowVersionListener owner;

    public final String text;

    public CopyVersionListener(ShowVersionListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(owner.activity.mContext).setText(text);
    }
}
