package com.baidu.searchbox.plugins.kernels.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.state.PluginState;

/**
 * Told by the kernel installer that a webkit kernel was installed at the user's request: the
 * kernel waits for the next start of the app, and the user is told so.
 */
public class WebkitInstallReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.baidu.searchbox.plugin.webkit.installed".equals(intent.getAction())) {
            return;
        }
        WebViewKernelManager.getInstance(context).setPluginState(PluginState.WAITING_FOR_RESTART);
        Toast.makeText(context, R.string.webkit_installed_restart_tip, Toast.LENGTH_LONG).show();
    }
}
