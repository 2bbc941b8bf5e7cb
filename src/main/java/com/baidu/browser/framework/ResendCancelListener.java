/*
 * Treats cancelling the resend dialog, for example with the back key, the same as declining: the
 * stored decline message is sent and both pending messages are cleared.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ResendCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final BdWindow.BdWindowCustomViewClient viewClient;

    public ResendCancelListener(BdWindow.BdWindowCustomViewClient bdWindowCustomViewClient) {
        this.viewClient = bdWindowCustomViewClient;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8809, this, dialog) == null) {
            // If a button handler has already cleared the messages, a later cancel sends nothing.
            if (this.viewClient.mDontResend != null) {
                this.viewClient.mDontResend.sendToTarget();
                this.viewClient.mResend = null;
                // Clearing both fields means neither message can be sent a second time.
                this.viewClient.mDontResend = null;
            }
        }
    }
}
