// Stand-in for the TTS engine SDK's error report.
package com.baidu.tts.client;

public class SpeechError {
    private final String description;

    SpeechError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError{" + description + "}";
    }
}
