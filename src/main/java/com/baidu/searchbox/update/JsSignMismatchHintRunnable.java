/*
 * Shows the signature-mismatch hint as a toast when run, with the text taken from the
 * update_sign_match_failed_hint string resource through the application context.
 */
package com.baidu.searchbox.update;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class JsSignMismatchHintRunnable implements Runnable {
    public static Interceptable $ic;
    public final UpdateJavaScriptInterface jsInterface;

    public JsSignMismatchHintRunnable(UpdateJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The toast appears only when no interceptor is installed or the interceptor returns null.
        if (interceptable == null || interceptable.invokeV(10217, this) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getText(R.string.update_sign_match_failed_hint)).show();
        }
    }
}
