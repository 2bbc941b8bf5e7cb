/*
 * Shows the signature-mismatch hint toast when run. The hint text comes from the
 * update_sign_match_failed_hint resource, looked up through the application context.
 */
package com.baidu.searchbox.update;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class SignMismatchHintRunnable implements Runnable {
    public static Interceptable $ic;
    public final UpdateChecker.UpdateResponseHandler callback;

    public SignMismatchHintRunnable(UpdateChecker.UpdateResponseHandler callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // Without an interceptor, or with one that returns null, the toast is always shown.
        if (interceptable == null || interceptable.invokeV(10197, this) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getText(R.string.update_sign_match_failed_hint)).show();
        }
    }
}
