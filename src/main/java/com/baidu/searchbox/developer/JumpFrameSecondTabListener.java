/*
 * Copies the activity's discoveryCommand to the clipboard, then shows a dialog with that command.
 * Confirming passes control to RunFrameSecondTabListener, which invokes the command through the
 * owning activity.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 跳转至框架第二个TAB的cmd
 */
public class JumpFrameSecondTabListener implements View.OnClickListener {

    public final DebugCmdActivity activity;

    public JumpFrameSecondTabListener(DebugCmdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clipboard is written before the dialog appears, so the command stays copied even if
        // the user closes the dialog.
        ClipboardHelper.getInstance(activity.mContext)
                .setText(activity.discoveryCommand);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle(R.string.copy_dialog_title)
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage("跳转至框第二个TAB" + "\n" + activity.discoveryCommand)
                .setPositiveButton("点击进入", new RunFrameSecondTabListener(this))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
