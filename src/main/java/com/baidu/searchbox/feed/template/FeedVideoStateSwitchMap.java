/*
 * Builds a table from each FeedVideoState constant's ordinal to a fixed case number, 1 to 4, so
 * switch statements over the state can branch on stable integers; it is filled once when the class
 * loads.
 */
package com.baidu.searchbox.feed.template;

/**
 * Maps each FeedVideoPlayView.FeedVideoState to its case index in switch statements.
 */
public class FeedVideoStateSwitchMap {
    /**
     * Sized to the enum's constant count at run time, so every ordinal is a valid index; unlisted
     * states keep 0.
     */
    public static final int[] $SwitchMap$com$baidu$searchbox$feed$template$FeedVideoPlayView$FeedVideoState = new int[FeedVideoPlayView.FeedVideoState.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the enum (NoSuchFieldError)
        // skips only its own entry.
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
