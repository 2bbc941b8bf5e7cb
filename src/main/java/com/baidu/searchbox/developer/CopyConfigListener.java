/*
 * Dialog positive-button handler that puts the config text shown by ShowConfigListener's dialog on
 * the clipboard, using the owner activity's context; the dialog and which arguments are ignored.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 复制最新配置信息
 */
public class CopyConfigListener implements DialogInterface.OnClickListener {

    public final ShowConfigListener owner;

    public final String text;

    public CopyConfigListener(ShowConfigListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardHelper.getInstance(owner.activity.mContext).setText(text);
    }
}
