/*
 * Copies the activity's lightBrowserCommand to the clipboard and shows a dialog labelled for the
 * O2O framework that displays that command. Confirming passes control to a
 * DebugCmdO2oConfirmListener that holds this listener, and that listener runs the same command.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdO2oClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdO2oClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // When the static hook returns a non-null result, nothing is copied and no dialog appears.
        if (interceptable == null || interceptable.invokeL(46145, this, source) == null) {
            // The clipboard gets the command first, so it is available even if the dialog is
            // closed without confirming.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.lightBrowserCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至O2O框架\n" + this.activity.lightBrowserCommand).setPositiveButton("点击进入", new DebugCmdO2oConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
