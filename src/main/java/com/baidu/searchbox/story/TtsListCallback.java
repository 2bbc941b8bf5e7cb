/*
 * Receives the server default voice models requested by TtsDownloadCallback and, on result code 0,
 * asks the owner to show the speech library download for the parsed list; other codes are ignored.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import java.util.ArrayList;

public class TtsListCallback implements InvokeCallback {
    public final TtsDownloadCallback callback;

    public TtsListCallback(TtsDownloadCallback callback) {
        this.callback = callback;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int resultCode, String response) {
        if (resultCode == 0) {
            ArrayList list = ReaderManagerCallbackImpl.parseVoiceListFor(this.callback.owner, response);
            this.callback.owner.showDownloadSpeechLib(list);
        }
    }
}
