package com.baidu.searchbox.ui.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown behind a row when it is swiped to the left, filled by a
 * {@link SwipeMenuCreatorListener}.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
