/*
 * Runnable that shows a fixed error toast for phone-number verification. It takes the string from
 * the activity's resources and shows it with the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class VerifyPhoneErrorToast implements Runnable {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public VerifyPhoneErrorToast(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37446, this) != null) {
            return;
        }
        // The string is looked up when the task runs, not when it is constructed.
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                activity.getResources().getString(R.string.lightapp_verify_phone_num_default_error)).show();
    }
}
