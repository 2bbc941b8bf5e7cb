/*
 * Runs bainuoCommand when the confirm button is pressed in the dialog from
 * DebugCmdRn2ClickListener.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdRn2ConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdRn2ClickListener clickListener;

    public DebugCmdRn2ConfirmListener(DebugCmdRn2ClickListener debugCmdRn2ClickListener) {
        this.clickListener = debugCmdRn2ClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46159, this, dialog, which) == null) {
            // The command is read from the activity when the button is pressed, through the stored
            // click listener. The dialog and which arguments play no part.
            Utility.invokeCommand(this.clickListener.activity.mContext, this.clickListener.activity.bainuoCommand);
        }
    }
}
