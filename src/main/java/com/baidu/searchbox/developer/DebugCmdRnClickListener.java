/*
 * Copies the activity's skinCenterCommand to the clipboard and shows a dialog labelled for the RN
 * framework that displays it. Confirming hands control to a DebugCmdRnConfirmListener that runs
 * the same command. The label matches DebugCmdRn2ClickListener, but the command differs.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdRnClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdRnClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the copy and the dialog together.
        if (interceptable == null || interceptable.invokeL(46153, this, source) == null) {
            // The clipboard is set before the dialog shows, so closing the dialog does not undo
            // the copy.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.skinCenterCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至RN框架\n" + this.activity.skinCenterCommand).setPositiveButton("点击进入", new DebugCmdRnConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
