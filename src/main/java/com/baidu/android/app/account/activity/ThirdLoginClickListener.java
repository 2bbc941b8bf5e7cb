/*
 * Click handler for ThirdLoginActivity that starts one-key verification only when the SEND_SMS
 * permission check passes, and otherwise goes straight to the activity's failure path.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class ThirdLoginClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final ThirdLoginActivity activity;

    public ThirdLoginClickListener(ThirdLoginActivity thirdLoginActivity) {
        this.activity = thirdLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20800, this, view) != null) {
            return;
        }
        // Without the permission, verification is never attempted. handleOneKeyVerifyFailed is
        // also what ThirdLoginProfileCallback calls after a failed profile fill, so both failures
        // end in the same place.
        if (Utility.checkPermission("android.permission.SEND_SMS")) {
            this.activity.startOneKeyVerify();
        } else {
            this.activity.handleOneKeyVerifyFailed();
        }
    }
}
