/*
 * Runs the novel command when the confirm button is pressed in the dialog from
 * DebugCmdNovelClickListener.
 */
package com.baidu.searchbox.developer;

import android.content.DialogInterface;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class DebugCmdNovelConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final DebugCmdNovelClickListener clickListener;

    public DebugCmdNovelConfirmListener(DebugCmdNovelClickListener debugCmdNovelClickListener) {
        this.clickListener = debugCmdNovelClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(46143, this, dialog, which) == null) {
            // Reaches the command through clickListener.activity when the button is pressed, so it
            // uses the current discoveryNovelCommand value rather than the one shown in the dialog
            // text.
            Utility.invokeCommand(this.clickListener.activity.mContext, this.clickListener.activity.discoveryNovelCommand);
        }
    }
}
