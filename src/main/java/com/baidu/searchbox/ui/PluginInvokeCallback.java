/*
 * Reports the outcome of a plugin call. Any result code other than 0 shows a toast with the
 * plugin-disabled text. A code of 0 does nothing, and the result string is never read.
 */
package com.baidu.searchbox.ui;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

public class PluginInvokeCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public PluginInvokeCallback(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int resultCode, String result) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(7224, this, resultCode, result) != null) {
            return;
        }
        // For example, codes -1 and 2 both show the toast; only 0 passes silently.
        if (resultCode != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.plugin_disable_default_content).show();
        }
    }
}
