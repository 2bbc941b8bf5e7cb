/*
 * Cancel button handler for the folder chooser. It only dismisses the dialog, so unlike the move
 * button it reports no folder to the host activity.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CancelClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DirChooserDialog dialog;

    public CancelClickListener(DirChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41493, this, v) != null) {
            return;
        }
        this.dialog.dismiss();
    }
}
