/*
 * Restarts the wifi plugin when the retry area is tapped, with source "net_error".
 */
package com.baidu.searchbox.plugins.helper;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
        WifiPluginManager.startPlugin("net_error");
    }
}
