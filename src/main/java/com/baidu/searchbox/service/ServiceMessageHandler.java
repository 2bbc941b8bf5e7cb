/*
 * Handler for CommonIntentService messages. Code 3 shows a failed-install toast for the webkit
 * kernel unless the install is silent; every other code restarts the app.
 */
package com.baidu.searchbox.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.util.AppRestarter;

public class ServiceMessageHandler extends Handler {
    public final CommonIntentService service;

    /**
     * The no-looper Handler constructor binds to the creating thread's looper, so it must be
     * created on a thread that has one.
     */
    public ServiceMessageHandler(CommonIntentService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = service.getApplicationContext();
        switch (msg.what) {
            // Sent by ZeusInstallCallback on kernel install failure; silence is checked again
            // here.
            case 3:
                if (!WebViewKernelManager.getInstance(context).isSilentInstall()) {
                    ToastBuilder.makeText(service.getApplicationContext(),
                      R.string.failed_install_webkit_kernel).show();
                }
                break;
            default:
                // Any code other than 3 restarts the app, so an unexpected message value triggers
                // a restart.
                AppRestarter.restart(context);
        }
    }
}
