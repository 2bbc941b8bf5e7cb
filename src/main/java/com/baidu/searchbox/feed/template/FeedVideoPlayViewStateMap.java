/*
 * Builds a lookup from each FeedVideoState ordinal to a case number 1 to 4 (Prepare, Playing,
 * Pause, Error), so code can switch on the state as an int.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class FeedVideoPlayViewStateMap {
    public static Interceptable $ic;
    // Maps each FeedVideoState ordinal to its switch case index.
    public static final int[] $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState = new int[FeedVideoPlayView.FeedVideoState.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError that only leaves its slot at 0. Without this, the whole class
        // initialisation would fail.
        try {
            $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState[FeedVideoPlayView.FeedVideoState.Prepare.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState[FeedVideoPlayView.FeedVideoState.Playing.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState[FeedVideoPlayView.FeedVideoState.Pause.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState[FeedVideoPlayView.FeedVideoState.Error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
