/*
 * Handles a dialog button by closing the dialog and then finishing the PayDownloadStoryActivity
 * passed in, whichever button was pressed.
 */
package com.baidu.searchbox.story;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class PayDownloadStoryDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final PayDownloadStoryActivity activity;

    public PayDownloadStoryDialogListener(PayDownloadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(48961, this, dialog, which) == null) {
            // The dialog is dismissed first so it is no longer showing when the activity's window
            // goes away.
            dialog.dismiss();
            this.activity.finish();
        }
    }
}
