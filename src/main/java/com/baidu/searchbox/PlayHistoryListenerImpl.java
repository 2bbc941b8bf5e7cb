package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

/**
 * Holds the history activity for the listener; no callback is overridden in this class.
 */
public class PlayHistoryListenerImpl implements VideoPlayHistoryActivity.PlayHistoryListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPlayHistoryActivity activity;

    public PlayHistoryListenerImpl(VideoPlayHistoryActivity activity) {
        this.activity = activity;
    }
}
