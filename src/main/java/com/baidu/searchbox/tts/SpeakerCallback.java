package com.baidu.searchbox.tts;

/**
 * Marks what listens to a speaker tool bar's speech; SpeakerToolBarCallback, tied to one tool bar,
 * is the one kind, and it declares no methods.
 */
public interface SpeakerCallback {
}
