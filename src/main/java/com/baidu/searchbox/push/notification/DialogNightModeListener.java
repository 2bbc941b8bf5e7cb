/*
 * Reapplies a MessageAppTextDialog's colours and backgrounds when the night-mode setting changes,
 * by calling its builder's applyNightTheme; the dialog subscribes this listener while it is
 * attached to a window.
 */
package com.baidu.searchbox.push.notification;

import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

public class DialogNightModeListener implements NightModeListener {
    public static Interceptable $ic;
    public final MessageAppTextDialog dialog;

    public DialogNightModeListener(MessageAppTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNightModeChanged(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(37532, this, z) != null) {
            return;
        }
        // A dialog that has no builder yet is skipped; the flag z is not read, so both modes run
        // the same theme code.
        if (MessageAppTextDialog.getBuilder(this.dialog) != null) {
            MessageAppTextDialog.getBuilder(this.dialog).applyNightTheme();
        }
    }
}
