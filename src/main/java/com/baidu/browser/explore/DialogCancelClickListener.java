/*
 * A dialog button handler that cancels its dialog, so that dialog's cancel listener runs.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final WebDialogController mOwner;

    public DialogCancelClickListener(WebDialogController owner) {
        this.mOwner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(7847, this, dialog, which) == null) {
            // Calls cancel rather than dismiss, which sends the click through the cancel path.
            dialog.cancel();
        }
    }
}
