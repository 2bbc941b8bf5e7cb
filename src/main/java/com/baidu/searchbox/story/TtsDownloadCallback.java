/*
 * Handles the voice model list returned to it. With at least two models, the pending runnable runs
 * on the UI thread. Otherwise the user is told about a missing network or a download already under
 * way, or else the server default models are requested and TtsListCallback offers the speech
 * library download.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.card.prefs.CardPrefs;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

public class TtsDownloadCallback implements InvokeCallback {
    public final ReaderManagerCallbackImpl owner;
    public final Runnable runnable;

    public TtsDownloadCallback(ReaderManagerCallbackImpl owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int resultCode, String response) {
        // Non-zero result codes are ignored, so the runnable never runs for them.
        if (resultCode == 0) {
            ArrayList list = ReaderManagerCallbackImpl.parseVoiceListFor(this.owner, response);
            // One or zero parsed models fall through to the download path; a null runnable is
            // simply skipped.
            if (list.size() >= 2) {
                if (this.runnable != null) {
                    Utility.runOnUiThread(this.runnable);
                }
            } else if (!Utility.isNetworkConnected(ReaderManagerCallbackImpl.getContext(this.owner))) {
                Utility.runOnUiThread(new NetErrorToastRunnable(this));
            } else {
                boolean isDownloading = CardPrefs.getInstance(AppContextHolder.getAppContext(), "NOVELTTSDOWNLOAD").getBoolean("NOVELTTSDOWNLOAD", false);
                if (isDownloading) {
                    Utility.runOnUiThread(new DownloadingToastRunnable(this));
                } else {
                    TtsManager.getInstance("12").getServerDefaultModels("12", new TtsListCallback(this));
                }
            }
        }
    }
}
