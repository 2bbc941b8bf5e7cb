/*
 * Callback contract for scroll, fling and selection phases, each reported as a start and end pair.
 */
package com.baidu.searchbox.ui.common;

public interface ScrollerStateListener {
    void onFlingEnd();

    void onFlingStart();

    void onScrollEnd();

    void onScrollStart();

    void onSelectEnd();

    void onSelectStart();
}
