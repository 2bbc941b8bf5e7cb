/*
 * Dialog button handler for the short video detail page that closes the clicked dialog and nothing
 * more.
 */
package com.baidu.searchbox.home.feed;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ShortVideoDialogDismissListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoDialogDismissListener(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(19500, this, dialogInterface, i) == null) {
            // The button index is ignored, so any button wired here only dismisses the dialog and
            // leaves playback as it was.
            dialogInterface.dismiss();
        }
    }
}
