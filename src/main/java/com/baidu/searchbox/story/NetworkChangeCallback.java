/*
 * Handles the server default voice models that VoicePlayReceiver requests after leaving Wi-Fi
 * during a speech library download, pausing that download for the parsed models.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import java.util.ArrayList;

public class NetworkChangeCallback implements InvokeCallback {
    public final VoicePlayReceiver receiver;

    public NetworkChangeCallback(VoicePlayReceiver receiver) {
        this.receiver = receiver;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int resultCode, String response) {
        // Non-zero result codes leave the download untouched.
        if (resultCode == 0) {
            ArrayList list = ReaderManagerCallbackImpl.parseVoiceListFor(this.receiver.owner, response);
            this.receiver.owner.pauseSpeechLibDownload(list);
        }
    }
}
