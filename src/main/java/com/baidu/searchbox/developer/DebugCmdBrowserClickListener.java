/*
 * Copies the activity's browserCommand to the clipboard and opens a dialog that shows the command
 * under a label. The dialog has a confirm button and a close button. The confirm button gets a
 * DebugCmdBrowserConfirmListener built from this listener, and that listener reads the command
 * back through it.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdBrowserClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdBrowserClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook skips both the copy and the dialog.
        if (interceptable == null || interceptable.invokeL(46149, this, source) == null) {
            // The clipboard is written before the dialog opens, so the text stays copied even if
            // the user presses close.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.browserCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至浏览框架\n" + this.activity.browserCommand).setPositiveButton("点击进入", new DebugCmdBrowserConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
