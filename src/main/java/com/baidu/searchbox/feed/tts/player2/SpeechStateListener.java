/*
 * Handles speech engine callbacks for the SentenceManager that owns this listener, turning them
 * into continuation, pause gating or status reports. onSynthesizeStart marks playback pausable.
 * onSpeechFinish marks it not pausable and, for feed-flow ids, calls continueFrom to fetch and
 * speak the next chunk, which keeps sentence-by-sentence playback going. onSpeechError reports a
 * status through the manager's callback, and the remaining callbacks only pass their call to the
 * static hook.
 */
package com.baidu.searchbox.feed.tts.player2;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.player.SpeechCallback;
import com.baidu.titan.runtime.Interceptable;

public class SpeechStateListener implements SpeechCallback {
    public static Interceptable $ic;

    public final SentenceManager manager;

    public SpeechStateListener(SentenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSynthesizeFinish(String lastTtsId) {
        // The hook's result is ignored here, as in the start, progress and position callbacks;
        // with no hook set, this callback has no effect.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(15013, this, lastTtsId);
        }
    }

    @Override
    public void onSpeechStart(String lastTtsId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(15012, this, lastTtsId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String lastTtsId, int value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(15011, this, lastTtsId, value);
        }
    }

    @Override
    public void onSpeechFinish(String lastTtsId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15010, this, lastTtsId) != null) {
            return;
        }
        if (SentenceManager.DEBUG) {
            Log.d("FeedTTSSentenceManager", "FeedTTSSpeechListener onSpeechFinish, lastTtsId = " +
                    lastTtsId);
        }
        // Cleared before continuing, so a pause that arrives between this chunk's end and the next
        // synthesis start is ignored.
        SentenceManager.setPausable(manager, false);
        //语音播放完毕之后要更新lastTtsID位置，继续播放
        if (!TextUtils.isEmpty(lastTtsId) && lastTtsId.contains("tts://feedflow?")) {
            // Only non-empty ids that contain the feed-flow scheme advance the queue; any other
            // finished utterance ends the chain here with no status report.
            SentenceManager.continueFrom(manager, lastTtsId);
        }
    }

    @Override
    public void onSpeechError(String utteranceId, int error, String ext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = utteranceId;
            args[1] = error;
            args[2] = ext;
            if (interceptable.invokeCommon(15008, this, args) != null) {
                return;
            }
        }
        if (SentenceManager.DEBUG) {
            Log.d("FeedTTSSentenceManager", "FeedTTSSpeechListener onError");
        }
        // Error code -400 is reported as status 3 and every other code as status 1. The feed item
        // is null when the manager has no queue, no report is made without a callback, and no
        // continueFrom call is made here.
        FeedBaseModel item = SentenceManager.getQueue(manager) == null ? null : SentenceManager.getQueue(manager)
                .feedItem;
        if (error == -400) {
            if (SentenceManager.getCallback(manager) != null) {
                SentenceManager.getCallback(manager).onSentenceStatus(3, item);
            }
        } else {
            if (SentenceManager.getCallback(manager) != null) {
                SentenceManager.getCallback(manager).onSentenceStatus(1, item);
            }
        }
    }

    @Override
    public void onSpeechPosition(String lastTtsId, int percentage) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(15009, this, lastTtsId, percentage);
        }
    }

    @Override
    public void onSynthesizeStart(String lastTtsId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15014, this, lastTtsId) != null) {
            return;
        }
        if (SentenceManager.DEBUG) {
            Log.d("FeedTTSSentenceManager", "FeedTTSSpeechListener onSynthesizeStart");
        }
        // Re-enables pause for the chunk about to play.
        SentenceManager.setPausable(manager, true);
    }
}
