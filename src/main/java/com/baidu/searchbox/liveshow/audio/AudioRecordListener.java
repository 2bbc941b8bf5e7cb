package com.baidu.searchbox.liveshow.audio;

/**
 * Told by AudioRecords how a recording goes: start, volume, the countdown before the longest
 * allowed take ends, sliding off (cancel) and back, and the stop.
 */
public interface AudioRecordListener {
    void onRecordStart();

    void onAmplitude(int volume);

    void onCountdown(String text);

    void onCountdownEnd();

    void onCancelChanged(boolean recording);

    void onRecordStop();
}
