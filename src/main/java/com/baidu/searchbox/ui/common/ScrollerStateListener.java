package com.baidu.searchbox.ui.common;

/**
 * Paired start and end callbacks for scrolling, flinging and selection.
 */
public interface ScrollerStateListener {
    void onViewPause();

    void onViewResume();

    void onViewStart();

    void onViewCreate();

    void onSelectEnd();

    void onViewStop();
}
