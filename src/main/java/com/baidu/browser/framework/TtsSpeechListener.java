/*
 * Turns speech playback events from the TTS manager into status codes sent to the page: 0 on
 * speech start, 2 on finish and 4 on error. Synthesis events and progress events have empty
 * bodies.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.tts.SynthesisCallback;
import com.baidu.searchbox.tts.TtsManager;

public class TtsSpeechListener implements SynthesisCallback {
    public final BdWindow.TtsJsInterface jsInterface;

    public TtsSpeechListener(BdWindow.TtsJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSynthesizeStart(String tag) {
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSynthesizeProgressChanged(String tag, int progress) {
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSynthesizeFinish(String tag) {
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSpeechStart(String tag) {
        // With no frame view, a speech start is neither reported to the page nor stopped.
        if (this.jsInterface.window.mFrameView != null) {
            // When the voice fragment has been shown, the speech is stopped through the TTS
            // manager instance keyed "17" instead of reporting status 0.
            if (this.jsInterface.window.mFrameView.hasShownVoiceFragment()) {
                TtsManager.getInstance("17").stop2(null);
            } else {
                this.jsInterface.sendStatusToPage(0);
            }
        }
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSpeechProgressChanged(String tag, int progress) {
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onSpeechFinish(String tag) {
        // The page is told 2 before other audio is resumed.
        this.jsInterface.sendStatusToPage(2);
        this.jsInterface.window.resumeOtherAudio();
    }

    @Override // com.baidu.searchbox.tts.SynthesisCallback
    public void onError(String tag, int errorCode, String message) {
        // An error sends 4 but does not resume other audio, unlike a normal finish.
        this.jsInterface.sendStatusToPage(4);
    }
}
