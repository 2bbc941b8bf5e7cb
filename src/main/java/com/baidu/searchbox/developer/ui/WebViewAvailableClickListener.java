/*
 * Handles a click on a debug panel control by hiding the clicked view when the WebView kernel is
 * available, and otherwise asking the panel to install the Zeus kernel.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.Interceptable;

public class WebViewAvailableClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    /**
     * Supplies the context for the kernel lookup and the install action.
     */
    public final DebugPanelView host;

    public WebViewAvailableClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46783, this, view) != null) {
            return;
        }
        // Availability is checked anew on every click, so a later click hides the view once the
        // kernel is available.
        if (WebViewKernelManager.getInstance(this.host.mContext).isAvailable()) {
            view.setVisibility(View.GONE);
        } else {
            this.host.installZeusKernel();
        }
    }
}
