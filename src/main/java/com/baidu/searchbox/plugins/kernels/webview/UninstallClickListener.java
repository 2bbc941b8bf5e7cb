/*
 * Click handler for the uninstall button of the installed-state row. It opens a confirmation
 * dialog titled with the plugin name, and only the positive button, through
 * UninstallConfirmListener, starts the uninstall.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class UninstallClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final InstalledStateBinder binder;
    public final WebViewKernelManager plugin;

    public UninstallClickListener(InstalledStateBinder installedStateBinder, WebViewKernelManager webViewKernelManager) {
        this.binder = installedStateBinder;
        this.plugin = webViewKernelManager;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if ($ic == null || $ic.invokeL(35945, this, view) == null) {
            // The dialog is built on the root view's context. The cancel button is given a null
            // listener.
            Context context = view.getRootView().getContext();
            new BaseDialog.DialogBuilder(context).setTitle(this.plugin.getName()).setMessage(R.string.plugin_uninstall_webkit).setPositiveButton(R.string.plugin_uninstall_restart, new UninstallConfirmListener(this)).setNegativeButton(R.string.plugin_cancel, null).show();
        }
    }
}
