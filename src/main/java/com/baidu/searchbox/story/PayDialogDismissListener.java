package com.baidu.searchbox.story;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Finishes the download activity on any dismissal of the pay dialog, including a dismiss that
 * follows a button click.
 */
public class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final PayDownloadStoryActivity activity;

    public PayDialogDismissListener(PayDownloadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48957, this, dialog) != null) {
            return;
        }
        this.activity.finish();
    }
}
