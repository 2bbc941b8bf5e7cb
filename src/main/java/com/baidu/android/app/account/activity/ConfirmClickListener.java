/*
 * Click handler that closes UserInfoSettingActivity with RESULT_OK and no result data, whichever
 * view was clicked.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class ConfirmClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public ConfirmClickListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20824, this, view) != null) {
            return;
        }
        // The result is set before finish so the launching screen sees -1 (RESULT_OK); the clicked
        // view is never consulted.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
