/*
 * Positive-button handler for the clear-data confirmation dialog. On click it calls
 * ManageSpaceActivity.clearAllData with the activity held by the ClearDataClickListener that built
 * the dialog.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ClearConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final ClearDataClickListener clearListener;

    public ClearConfirmListener(ClearDataClickListener clearDataClickListener) {
        this.clearListener = clearDataClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(9593, this, dialogInterface, which) != null) {
            return;
        }
        // The dialog and the button index are ignored, so any click delivered here clears all
        // data.
        ManageSpaceActivity.clearAllData(this.clearListener.activity);
    }
}
