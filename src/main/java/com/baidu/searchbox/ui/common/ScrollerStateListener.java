package com.baidu.searchbox.ui.common;

/**
 * Lifecycle callbacks of a hosted view: create, start, resume, pause, stop and destroy.
 */
public interface ScrollerStateListener {
    void onViewPause();

    void onViewResume();

    void onViewStart();

    void onViewCreate();

    void onViewDestroy();

    void onViewStop();
}
