/*
 * Shows the signature-mismatch hint toast when run. It looks up the update_sign_match_failed_hint
 * string through the application context and shows it with ToastBuilder.
 */
package com.baidu.searchbox.update;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class WebSignMismatchHintRunnable implements Runnable {
    public static Interceptable $ic;
    public final UpdateJavaScriptInterface jsInterface;

    public WebSignMismatchHintRunnable(UpdateJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // If an interceptor is installed and returns non-null, no toast is shown.
        if (interceptable == null || interceptable.invokeV(10219, this) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getText(R.string.update_sign_match_failed_hint)).show();
        }
    }
}
