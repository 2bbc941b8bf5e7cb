/*
 * Click handler for the activate button that InactiveStateBinder shows. It sets the WebView kernel
 * plugin's state to INSTALLED and then restarts the app from the clicked view's context.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.view.View;

import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class ActivateClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final InactiveStateBinder binder;
    public final WebViewKernelManager plugin;

    public ActivateClickListener(InactiveStateBinder inactiveStateBinder, WebViewKernelManager webViewKernelManager) {
        this.binder = inactiveStateBinder;
        this.plugin = webViewKernelManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The body runs only when no $ic hook is set, or when the hook's call returns null.
        if ($ic == null || $ic.invokeL(35955, this, view) == null) {
            this.plugin.updateState(PluginState.INSTALLED);
            AppRestarter.restartWithFlags(view.getContext(), true, true);
        }
    }
}
