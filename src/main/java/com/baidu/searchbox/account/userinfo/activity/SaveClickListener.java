/*
 * Handles taps on the edit activity's save control by calling saveResult and then onBackPressed on
 * it. The save step runs first, so it completes before back navigation starts closing the screen.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class SaveClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final AccountUserInfoEditActivity activity;

    public SaveClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38138, this, v) != null) {
            return;
        }
        activity.saveResult();
        activity.onBackPressed();
    }
}
