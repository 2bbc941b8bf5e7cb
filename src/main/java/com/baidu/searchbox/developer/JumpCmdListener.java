/*
 * Reads the current clipboard text as a command and shows a dialog previewing it. Confirming hands
 * the command to RunCmdListener, which invokes it; closing does nothing.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;

/**
 * 剪切板中cmd的跳转
 */
public class JumpCmdListener implements View.OnClickListener {
    public final DebugCmdActivity activity;

    public JumpCmdListener(DebugCmdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The command is captured once here, so later clipboard changes do not alter what the
        // dialog runs.
        String cmd = ClipboardHelper.getInstance(activity.mContext).getText().toString();
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity.mContext);
        builder.setTitle("自动粘贴剪切板cmd")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage("跳转至..." + "\n" + cmd)
                .setPositiveButton("点击进入", new RunCmdListener(this, cmd))
                .setNegativeButton("关闭", null)
                .show(true);
    }
}
