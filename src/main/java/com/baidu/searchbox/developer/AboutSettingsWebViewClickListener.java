/*
 * Hides the clicked view when the WebView kernel is already available, and otherwise asks the
 * about-settings activity to install it, unless the static hook handles the click.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.Interceptable;

public class AboutSettingsWebViewClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final AboutSettingsActivity activity;

    public AboutSettingsWebViewClickListener(AboutSettingsActivity aboutSettingsActivity) {
        this.activity = aboutSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A null hook result, or no hook at all, lets the default body run.
        if (interceptable == null || interceptable.invokeL(46139, this, view) == null) {
            if (WebViewKernelManager.getInstance(this.activity).isAvailable()) {
                view.setVisibility(View.GONE);
            } else {
                AboutSettingsActivity.runInstallZeusKernel(this.activity);
            }
        }
    }
}
