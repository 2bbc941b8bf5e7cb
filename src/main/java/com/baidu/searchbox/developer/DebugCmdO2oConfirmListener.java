/*
 * Runs lightBrowserCommand when the confirm button is pressed in the dialog from
 * DebugCmdO2oClickListener.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdO2oConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdO2oClickListener clickListener;

    public DebugCmdO2oConfirmListener(DebugCmdO2oClickListener debugCmdO2oClickListener) {
        this.clickListener = debugCmdO2oClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46147, this, dialog, which) == null) {
            // The command is read through the click listener's activity when the button is
            // pressed. If lightBrowserCommand changed after the dialog opened, the new value runs.
            Utility.invokeCommand(this.clickListener.activity.mContext, this.clickListener.activity.lightBrowserCommand);
        }
    }
}
