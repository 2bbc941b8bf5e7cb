/*
 * Click handler that hides the soft keyboard for UserInfoSettingActivity; the clicked view is
 * ignored.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class HideInputMethodListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final UserInfoSettingActivity activity;

    public HideInputMethodListener(UserInfoSettingActivity userInfoSettingActivity) {
        this.activity = userInfoSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20818, this, view) != null) {
            return;
        }
        // The decor view, the root of the activity's window, is passed instead of the clicked
        // view, so the call does not depend on which view was tapped.
        Utility.hideInputMethod(this.activity, this.activity.getWindow().getDecorView());
    }
}
