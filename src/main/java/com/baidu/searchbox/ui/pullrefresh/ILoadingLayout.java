package com.baidu.searchbox.ui.pullrefresh;

/**
 * What a pull-to-refresh header or footer shows: its state, its size and the pull progress.
 */
public interface ILoadingLayout {

    /**
     * The states a loading layout passes through while the user pulls and the owner loads.
     */
    enum State {
        NONE,
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        NO_MORE_DATA,
    }

    void setState(State state);

    State getState();

    int getContentSize();

    void onPull(float scale);

    void setLastUpdatedLabel(CharSequence label);
}
