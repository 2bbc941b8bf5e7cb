/*
 * Copies the activity's bainuoCommand to the clipboard and shows a dialog labelled for the RN
 * framework that displays it. A confirm button hands off to a DebugCmdRn2ConfirmListener that runs
 * the same command. DebugCmdRnClickListener uses the same label but skinCenterCommand.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdRn2ClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdRn2ClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips the copy and the dialog together.
        if (interceptable == null || interceptable.invokeL(46157, this, source) == null) {
            // The copy comes before the dialog, so the clipboard holds bainuoCommand whichever
            // button is pressed.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.bainuoCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至RN框架\n" + this.activity.bainuoCommand).setPositiveButton("点击进入", new DebugCmdRn2ConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
