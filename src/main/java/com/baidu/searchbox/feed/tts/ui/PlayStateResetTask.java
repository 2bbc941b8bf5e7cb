/*
 * Runnable that, when run, sets the play state of the shared TTSAdapter instance to READY. If the
 * static $ic hook is set and returns a non-null result for this call, the reset is skipped.
 */
package com.baidu.searchbox.feed.tts.ui;

import com.baidu.searchbox.music.MusicPlayState;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.titan.runtime.Interceptable;

public class PlayStateResetTask implements Runnable {
    public static Interceptable $ic;
    public final FeedTTSDispatcher dispatcher;

    public PlayStateResetTask(FeedTTSDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15267, this) == null) {
            TTSAdapter.getInstance().setPlayState(MusicPlayState.READY);
        }
    }
}
