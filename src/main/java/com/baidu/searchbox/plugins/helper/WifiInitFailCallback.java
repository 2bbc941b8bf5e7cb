/*
 * Shows the failure toast when starting the plugin fails; results 0 and -2 are not treated as
 * failures and stay silent.
 */
package com.baidu.searchbox.plugins.helper;

import android.content.Context;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public final class WifiInitFailCallback implements InvokeCallback {
    private final Context context;
    public WifiInitFailCallback(Context context) {
        this.context = context;
    }

    @Override public void onResult(int resultCode, String message) {
        if (resultCode != 0 && resultCode != -2) {
            WifiPluginManager.showFailToast(context);
        }
    }
}
