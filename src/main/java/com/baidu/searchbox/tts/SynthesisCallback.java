package com.baidu.searchbox.tts;

/**
 * Receives the progress of one text-to-speech request (identified by its utterance id): synthesis,
 * then playback, or an error. TtsManager hands the speech plug-in's events to it.
 */
public interface SynthesisCallback {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeProgressChanged(String utteranceId, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, int errorCode, String message);
}
