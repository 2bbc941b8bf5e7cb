/*
 * Positive-button handler of the uninstall confirmation dialog. It calls uninstall on the plugin
 * held by the UninstallClickListener that created it.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class UninstallConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final UninstallClickListener uninstallListener;

    public UninstallConfirmListener(UninstallClickListener uninstallClickListener) {
        this.uninstallListener = uninstallClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, since this listener is attached only to the positive
        // button.
        if ($ic == null || $ic.invokeLI(35947, this, dialogInterface, i) == null) {
            this.uninstallListener.plugin.uninstall();
        }
    }
}
