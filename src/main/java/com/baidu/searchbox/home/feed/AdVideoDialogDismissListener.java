/*
 * Dialog button handler for the ad video detail page that only dismisses the dialog it was clicked
 * in.
 */
package com.baidu.searchbox.home.feed;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class AdVideoDialogDismissListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoDialogDismissListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        // The button index i is ignored, so every button wired to this listener just closes the
        // dialog and leaves the activity as it was.
        if (interceptable == null || interceptable.invokeLI(19537, this, dialogInterface, i) == null) {
            dialogInterface.dismiss();
        }
    }
}
