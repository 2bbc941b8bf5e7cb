package com.baidu.searchbox.ui.swipe;

/**
 * Fills the swipe menu of each row of a {@link SwipeMenuListView}.
 */
public interface SwipeMenuCreatorListener {
    void create(SwipeMenu menu);
}
