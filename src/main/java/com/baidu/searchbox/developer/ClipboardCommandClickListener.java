/*
 * Shows a dialog with the current clipboard text as a command to open, and passes that text to
 * ClipboardCommandConfirmListener when the user confirms.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardUtils;

public class ClipboardCommandClickListener implements View.OnClickListener {
    public final DebugPluginThirdActivity activity;

    public ClipboardCommandClickListener(DebugPluginThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clipboard is read on each click, so the dialog shows whatever was copied most
        // recently.
        String cmd = ClipboardUtils.getClipboardManager(activity).getText().toString();
        // The negative button has no listener, so "关闭" and cancel only dismiss the dialog.
        new BaseDialog.DialogBuilder(activity)
                .setTitle("自动粘贴剪切板cmd")
                .setMessageHeight(R.dimen.copy_url_dialog_message_height)
                .setMessage("跳转至...\n" + cmd)
                .setPositiveButton("点击进入", new ClipboardCommandConfirmListener(this, cmd))
                .setNegativeButton("关闭", null)
                .setCancelable(true)
                .show();
    }
}
