package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

/**
 * The gestures of the up-screen panel's microphone button ({@link VoiceSearchMicView}).
 */
public interface VoiceSearchMicCallback {
    void onMicPressDown();

    /**
     * A click that is no touch gesture (keyboard or accessibility).
     */
    void onMicShortClick();

    /**
     * Released within 300 ms of the press.
     */
    void onMicShortPress();

    void onMicSlideOut();

    void onMicSlideIn();

    void onMicPressUpToCancel();

    void onMicPressUpToQuery();
}
