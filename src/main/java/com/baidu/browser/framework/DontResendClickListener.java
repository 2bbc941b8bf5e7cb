/*
 * Handles the dialog button that declines resending: it delivers the stored decline message and
 * clears both pending messages held on the view client.
 */
package com.baidu.browser.framework;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DontResendClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final BdWindow.BdWindowCustomViewClient viewClient;

    public DontResendClickListener(BdWindow.BdWindowCustomViewClient bdWindowCustomViewClient) {
        this.viewClient = bdWindowCustomViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(8811, this, dialog, which) == null) {
            // The null check makes a second click, or a click after another handler cleared the
            // pair, do nothing.
            if (this.viewClient.mDontResend != null) {
                this.viewClient.mDontResend.sendToTarget();
                // Both fields are cleared together so the other choice cannot later be sent for
                // the same prompt.
                this.viewClient.mResend = null;
                this.viewClient.mDontResend = null;
            }
        }
    }
}
