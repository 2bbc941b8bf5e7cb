/*
 * Copies the activity's personalCenterCommand to the clipboard and shows a dialog labelled for the
 * third tab that displays that command. The confirm button runs the command through a
 * DebugCmdTab3ConfirmListener holding this listener. The close button has a null listener.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdTab3ClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdTab3ClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // A non-null hook result means neither the copy nor the dialog happens.
        if (interceptable == null || interceptable.invokeL(46135, this, source) == null) {
            // The copy is done before the dialog, so the command stays on the clipboard whichever
            // button is pressed.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.personalCenterCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至框第三个TAB\n" + this.activity.personalCenterCommand).setPositiveButton("点击进入", new DebugCmdTab3ConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
