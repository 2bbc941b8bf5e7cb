/*
 * Runnable that shows the download-started toast and sets the NOVELTTSDOWNLOAD preference to true,
 * marking a speech library download as in progress; DownloadResultToast sets it back to false when
 * the downloads end.
 */
package com.baidu.searchbox.story;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.card.prefs.CardPrefs;

public class StartDownloadToast implements Runnable {

    public final DownloadSpeechLibDialogActivity activity;

    public StartDownloadToast(DownloadSpeechLibDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources()
                .getString(R.string.download_speech_lib_start_download)).show();
        CardPrefs.getInstance(AppContextHolder.getAppContext(), "NOVELTTSDOWNLOAD").putBoolean("NOVELTTSDOWNLOAD", true);
    }
}
