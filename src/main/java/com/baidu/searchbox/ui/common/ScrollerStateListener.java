package com.baidu.searchbox.ui.common;

/**
 * Paired start and end callbacks for scrolling, flinging and selection.
 */
public interface ScrollerStateListener {
    void onFlingEnd();

    void onViewResume();

    void onScrollEnd();

    void onScrollStart();

    void onSelectEnd();

    void onSelectStart();
}
