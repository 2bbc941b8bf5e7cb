/*
 * Callback for StarDialog's handler. It answers message 1, the delayed auto-hide posted by
 * setControlsVisible(true), by hiding the overlay controls.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DialogMessageHandler implements Handler.Callback {
    public static Interceptable $ic;
    public final StarDialog dialog;

    public DialogMessageHandler(StarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(28550, this, msg);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Other message codes do nothing. Every message the hook does not take returns false, so
        // it is never reported as handled.
        switch (msg.what) {
            case 1:
                // Auto-hide the controls unless the chat is hidden.
                if (!(StarDialog.getChatPresenter(this.dialog) == null || StarDialog.isHidden(this.dialog))) {
                    this.dialog.setControlsVisible(false);
                    break;
                }
        }
        return false;
    }
}
