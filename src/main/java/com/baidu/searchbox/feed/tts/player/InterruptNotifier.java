/*
 * Runnable that reports an interruption first to the player reached through the stored
 * engine-ready listener, and then to each playback listener in that player's list, in list order.
 */
package com.baidu.searchbox.feed.tts.player;

import com.baidu.titan.runtime.Interceptable;

import java.util.LinkedList;

public class InterruptNotifier implements Runnable {
    public static Interceptable $ic;
    public final TTSPlayer.EngineReadyListener playerCallback;

    public InterruptNotifier(TTSPlayer.EngineReadyListener callback) {
        playerCallback = callback;
    }

    @Override
    public void run() {
        // When the static hook is set and returns a non-null result, the body is skipped and no
        // one is notified.
        if ($ic != null && $ic.invokeV(15107, this) != null) {
            return;
        }
        playerCallback.player.onInterrupt();
        LinkedList<TtsPlaybackListener> speechList = playerCallback.player.playerListeners;
        for (TtsPlaybackListener playbackListener : speechList) {
            playbackListener.onInterrupt();
        }
    }

}
