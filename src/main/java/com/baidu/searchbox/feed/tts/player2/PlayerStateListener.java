/*
 * Forwards the TTS player's playback events to the SentenceCallback held by a SentenceManager.
 * Each event method calls notifyState. notifyState reads the manager's content queue and callback
 * through SentenceManager's static accessors. It then reports the controller's current player
 * status, the event code and the queue's feed item. onStopped passes its stop reason as the event
 * code; every other event passes -1.
 */
package com.baidu.searchbox.feed.tts.player2;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.FeedTTSController;
import com.baidu.searchbox.feed.tts.player.TtsPlaybackListener;
import com.baidu.titan.runtime.Interceptable;

/**
 * 把播放器状态转发给 SentenceCallback
 */
public class PlayerStateListener implements TtsPlaybackListener {

    /**
     * When set, each method first offers its call to this interceptor and returns without doing
     * its own work if the interceptor gives a non-null result.
     */
    public static Interceptable $ic;

    public final SentenceManager manager;

    public PlayerStateListener(SentenceManager manager) {
        this.manager = manager;
    }

    /**
     * The feed item is null while the manager has no queue. Nothing is reported while no callback
     * is set, so events that arrive before setCallback or after release are dropped.
     */
    private void notifyState(int event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15001, this, event) != null) {
            return;
        }
        FeedBaseModel feedItem;
        feedItem = SentenceManager.getQueue(manager) == null ? null : SentenceManager.getQueue(manager)
                .feedItem;

        if (SentenceManager.getCallback(manager) != null) {
            SentenceManager.getCallback(manager).onPlayStateChanged(FeedTTSController.getInstance().getPlayerStatus(), event, feedItem);
        }
    }

    @Override
    public void onStoppedInternally() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15000, this) != null) {
            return;
        }
        // -1 marks events that carry no stop reason; the same code is used by all events other
        // than a stop.
        notifyState(-1);
    }

    @Override
    public void onInterrupt() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15003, this) != null) {
            return;
        }
        notifyState(-1);
    }

    @Override
    public void onStopped(int reason) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15002, this, reason) != null) {
            return;
        }
        // The stop reason itself is passed in the event slot.
        notifyState(reason);
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15004, this) != null) {
            return;
        }
        notifyState(-1);
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15005, this) != null) {
            return;
        }
        notifyState(-1);

    }

    @Override
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15006, this) != null) {
            return;
        }
        notifyState(-1);
    }

}
