/*
 * Launches the plugin through WifiPluginManager when the toast is tapped, passing the string
 * "toast".
 */
package com.baidu.searchbox.plugins.helper;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public final class ToastClickListener implements ToastBuilder.ToastClickCallback {
    @Override // com.baidu.android.ext.widget.toast.ToastBuilder.ToastClickCallback
    public void onToastClick() {
        WifiPluginManager.startPlugin("toast");
    }
}
