/*
 * Copies the activity's discoveryNovelCommand to the clipboard and opens a dialog that shows the
 * command under a novel label. A confirm button runs the command through a
 * DebugCmdNovelConfirmListener that holds this listener. The close button has a null listener.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdNovelClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdActivity activity;

    public DebugCmdNovelClickListener(DebugCmdActivity debugCmdActivity) {
        this.activity = debugCmdActivity;
    }

    @Override
    public void onClick(View source) {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook skips both the copy and the dialog.
        if (interceptable == null || interceptable.invokeL(46141, this, source) == null) {
            // The copy happens before the dialog is shown, so it takes effect whichever button is
            // pressed afterwards.
            ClipboardHelper.getInstance(this.activity.mContext).setText(this.activity.discoveryNovelCommand);
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitle(R.string.copy_dialog_title).setMessageHeight(R.dimen.copy_url_dialog_message_height).setMessage("跳转至小说\n" + this.activity.discoveryNovelCommand).setPositiveButton("点击进入", new DebugCmdNovelConfirmListener(this)).setNegativeButton("关闭", null).show(true);
        }
    }
}
