/*
 * Callbacks that report changes in the playback lifecycle; the stop callback carries an int reason
 * code.
 */
package com.baidu.searchbox.feed.tts.player;

public interface TtsPlaybackListener {
    public void onStoppedInternally();

    public void onStart();

    public void onPause();

    public void onResume();

    public void onInterrupt();

    public void onStopped(int reason);
}
