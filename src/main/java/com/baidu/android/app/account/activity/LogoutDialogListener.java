/*
 * Dialog button handler for ThirdLoginActivity. Whichever button index it receives, it logs the
 * current account out through SapiAccountManager and then closes the activity.
 */
package com.baidu.android.app.account.activity;

import android.content.DialogInterface;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final ThirdLoginActivity activity;

    public LogoutDialogListener(ThirdLoginActivity thirdLoginActivity) {
        this.activity = thirdLoginActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(20812, this, dialogInterface, i) != null) {
            return;
        }
        // Logout runs before finish, so the session is already cleared when the activity goes
        // away; no result code is set here.
        SapiAccountManager.getInstance().logout();
        this.activity.finish();
    }
}
