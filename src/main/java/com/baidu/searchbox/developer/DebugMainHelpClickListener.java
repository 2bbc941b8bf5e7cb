/*
 * Opens a help dialog on click. The dialog shows the text given to the constructor and has a
 * single confirm button.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.titan.runtime.Interceptable;

public class DebugMainHelpClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugMainActivity activity;
    /**
     * Set once in the constructor. The dialog message is exactly this string.
     */
    public final String helpText;

    public DebugMainHelpClickListener(DebugMainActivity debugMainActivity, String str) {
        this.activity = debugMainActivity;
        this.helpText = str;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46161, this, v) == null) {
            // The confirm button's listener is null, so pressing it runs no code from this class.
            new BaseDialog.DialogBuilder(this.activity.mContext).setTitleText("帮助").setMessage(this.helpText).setPositiveButton("确定", null).create().show();
        }
    }
}
