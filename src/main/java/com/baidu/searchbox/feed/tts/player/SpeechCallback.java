/*
 * Callback contract keyed by utterance id that reports synthesis start and finish, speech start,
 * progress, position and finish, and errors with a code and a message.
 */
package com.baidu.searchbox.feed.tts.player;

public interface SpeechCallback {
    public void onSpeechStart(String utteranceId);

    public void onSpeechProgressChanged(String utteranceId, int progress);

    public void onSpeechFinish(String utteranceId);

    public void onSpeechError(String utteranceId, int errorCode, String message);

    public void onSynthesizeStart(String utteranceId);

    public void onSpeechPosition(String utteranceId, int startPos);

    public void onSynthesizeFinish(String utteranceId);

}
