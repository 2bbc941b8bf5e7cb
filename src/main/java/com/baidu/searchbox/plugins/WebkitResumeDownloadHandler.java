/*
 * Takes the WebViewKernelManager that KernelStateRunnable sends as msg.obj and resumes the kernel
 * download at the manager's URI through the DownloadClient for this app's package. It then
 * registers a DownloadStateListener built from the same manager on that URI and sets the kernel
 * state to DOWNLOADING.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.titan.runtime.Interceptable;

/**
 * 尝试重新下载webkit插件的消息处理器，仅在{@code checkWebkitKernelDownload}内使用
 * 
 *
 */
public final class WebkitResumeDownloadHandler extends Handler {
    public static Interceptable $ic;
    public final Context context;

    /**
     * The implicit no-argument Handler constructor binds this handler to the Looper of the thread
     * that creates it.
     */
    public WebkitResumeDownloadHandler(final Context contxet) {
        this.context = contxet;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35795, this, message) == null) {
            // Every message must carry a WebViewKernelManager in obj; any other type fails this
            // cast, and a null obj fails at getUri.
            WebViewKernelManager webViewKernelManager = (WebViewKernelManager) message.obj;
            final DownloadClient downloadClient = DownloadClient.getInstance(context,
                    context.getPackageName());
            final Uri downloadPoint = webViewKernelManager.getUri();
            if (PluginDownloadChecker.DEBUG) {
                Log.d("SilentDownload", "webkit resume download.......");
            }
            downloadClient.resumeDownload(downloadPoint);
            // The observer is registered only after resumeDownload has been requested for the same
            // URI.
            downloadClient.registerObserver(context, downloadPoint,
                    new DownloadStateListener(context, webViewKernelManager));
            // The state changes to DOWNLOADING last, after the resume and the observer
            // registration.
            webViewKernelManager.setState(PluginState.DOWNLOADING);
        }
    }
}
