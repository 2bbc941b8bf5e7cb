/*
 * Runs the browser command when the confirm button is pressed in the dialog that
 * DebugCmdBrowserClickListener builds.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdBrowserConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdBrowserClickListener clickListener;

    public DebugCmdBrowserConfirmListener(DebugCmdBrowserClickListener debugCmdBrowserClickListener) {
        this.clickListener = debugCmdBrowserClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46151, this, dialog, which) == null) {
            // The command is read from the activity when the button is pressed, not when the
            // dialog was built, so any later change to browserCommand is what runs. The dialog and
            // which arguments are not used.
            Utility.invokeCommand(this.clickListener.activity.mContext, this.clickListener.activity.browserCommand);
        }
    }
}
