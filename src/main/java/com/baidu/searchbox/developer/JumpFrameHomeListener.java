/*
 * Copies the activity's homeCommand to the clipboard, then shows a dialog with that command.
 * Confirming passes control to RunFrameHomeListener, which invokes the command through the owning
 * activity.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 跳转至框架首页的cmd
 */
public class JumpFrameHomeListener implements View.OnClickListener {

    public final DebugCmdActivity activity;

    public JumpFrameHomeListener(DebugCmdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clipboard is written before the dialog appears, so the command stays copied even if
        // the user closes the dialog.
        ClipboardHelper.getInstance(activity.mContext)
                .setText(activity.homeCommand);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle(R.string.copy_dialog_title)
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage("跳转至框首页" + "\n" + activity.homeCommand)
                .setPositiveButton("点击进入", new RunFrameHomeListener(this))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
