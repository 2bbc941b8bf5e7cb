/*
 * Shows the signature-mismatch hint toast when run. The text is read from the
 * update_sign_match_failed_hint resource using the application context held by AppContextHolder.
 */
package com.baidu.searchbox.update;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ShowSignMismatchHintRunnableAlt implements Runnable {
    public static Interceptable $ic;
    public final UpdateJavaScriptInterface jsInterface;

    public ShowSignMismatchHintRunnableAlt(UpdateJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The toast is skipped only when an installed interceptor returns a non-null result.
        if (interceptable == null || interceptable.invokeV(10223, this) == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getText(R.string.update_sign_match_failed_hint)).show();
        }
    }
}
