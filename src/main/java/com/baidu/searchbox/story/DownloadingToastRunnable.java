/*
 * Shows the toast saying the speech library is already downloading; TtsDownloadCallback posts it
 * to the UI thread when its download-in-progress preference flag is set.
 */
package com.baidu.searchbox.story;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class DownloadingToastRunnable implements Runnable {
    public final TtsDownloadCallback callback;

    public DownloadingToastRunnable(TtsDownloadCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastBuilder.makeText(ReaderManagerCallbackImpl.getContext(this.callback.owner), R.string.download_speech_lib_is_downloading).show();
    }
}
