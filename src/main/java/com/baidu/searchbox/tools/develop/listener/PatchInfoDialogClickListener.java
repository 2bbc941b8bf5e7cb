/*
 * Handles the dialog's positive button by dismissing the dialog cached on the owning listener's
 * HotFixTab. The dialog stays cached, so the next info click shows the same instance.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.DialogInterface;

//点击确认按钮后去除对话框
public class PatchInfoDialogClickListener implements DialogInterface.OnClickListener {
    public final PatchInfoClickListener owner;

    public PatchInfoDialogClickListener(PatchInfoClickListener patchInfoClickListener) {
        owner = patchInfoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HotFixTab.getDialog(owner.panel).dismiss();
    }
}
