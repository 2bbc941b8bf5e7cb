/*
 * Dialog button listener that dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.DialogInterface;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public DismissClickListener(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeLI(27724, this, dialog, which);
            if (invocationResult != null) {
                return;
            }
        }

        // Dismissing through the passed-in dialog lets the same listener serve any dialog it is
        // attached to, without looking anything up on the owner.
        dialog.dismiss();
    }
}
