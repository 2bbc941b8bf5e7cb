/*
 * Copies the activity's stateCommand to the clipboard, then shows a dialog with that command.
 * Confirming passes control to RunStateFrameworkListener, which invokes the command through the
 * owning activity.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 跳转至State框架的cmd
 */
public class JumpStateFrameworkListener implements View.OnClickListener {

    public final DebugCmdActivity activity;

    public JumpStateFrameworkListener(DebugCmdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clipboard is written before the dialog appears, so the command stays copied even if
        // the user closes the dialog.
        ClipboardHelper.getInstance(activity.mContext)
                .setText(activity.stateCommand);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle(R.string.copy_dialog_title)
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage("跳转至State框架" + "\n" + activity.stateCommand)
                .setPositiveButton("点击进入", new RunStateFrameworkListener(this))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
