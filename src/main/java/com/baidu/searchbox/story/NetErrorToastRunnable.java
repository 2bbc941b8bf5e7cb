/*
 * Shows the novel network-error toast; TtsDownloadCallback posts it to the UI thread when too few
 * voice models came back and the device has no network.
 */
package com.baidu.searchbox.story;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class NetErrorToastRunnable implements Runnable {
    public final TtsDownloadCallback callback;

    public NetErrorToastRunnable(TtsDownloadCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(ReaderManagerCallbackImpl.getContext(this.callback.owner), R.string.novel_net_error).show();
    }
}
