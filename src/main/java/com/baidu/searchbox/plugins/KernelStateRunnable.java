/*
 * Looks up the WebViewKernelManager singleton for a context and sends it to a Handler as the obj
 * of a new Message, so the lookup runs on whatever thread runs this task and the manager is used
 * on the handler's thread. PluginDownloadChecker pairs it with WebkitResumeDownloadHandler, which
 * casts msg.obj back to the manager.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * 获取webview kernel的状态
 * 
 *
 */
public final class KernelStateRunnable implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final Handler handler;

    public KernelStateRunnable(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(35797, this) == null) {
            final WebViewKernelManager webViewKernelManager = WebViewKernelManager
                    .getInstance(context);
            final Message msg = handler.obtainMessage();
            msg.obj = webViewKernelManager;
            handler.sendMessage(msg);
        }
    }

}
