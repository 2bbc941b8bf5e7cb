/*
 * Dialog button listener that opens the system app-details settings screen for the owner
 * activity's own package, then dismisses the dialog.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final LiveMessagePresenter owner;
    public static Interceptable $ic;

    public OpenSettingsClickListener(LiveMessagePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ($ic != null) {
            InterceptResult invocationResult = $ic.invokeLI(27722, this, dialog, which);
            if (invocationResult != null) {
                return;
            }
        }

        // The "package" URI built from the activity's package name selects this app's details
        // page, and FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package",
                owner.liveActivity.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.liveActivity.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, whichever button was pressed.
        dialog.dismiss();
    }
}
