/*
 * Runnable posted to the UI thread after the last queued speech library download ends; it shows a
 * finish or failure toast and clears the download flag.
 */
package com.baidu.searchbox.story;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.card.prefs.CardPrefs;

public class DownloadResultToast implements Runnable {

    public final SpeechLibInvokeListener listener;

    public final int code;

    public DownloadResultToast(SpeechLibInvokeListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        // Codes 0 and -1005 both count as finished; every other code, including the -1 default
        // used when no code is sent, shows the failure message.
        if (code == 0 || code == -1005) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getString(R.string.download_speech_lib_finish_msg)).show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.download_speech_lib_fail_msg).show();
        }
        // Clearing the flag undoes the true value StartDownloadToast stores when a download
        // begins.
        CardPrefs.getInstance(AppContextHolder.getAppContext(), "NOVELTTSDOWNLOAD").putBoolean("NOVELTTSDOWNLOAD", false);
    }
}
