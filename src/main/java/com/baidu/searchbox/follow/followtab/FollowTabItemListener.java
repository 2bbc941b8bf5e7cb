package com.baidu.searchbox.follow.followtab;

public interface FollowTabItemListener {
    /**
     * Called with the position and the detail item that was long-pressed.
     */
    void onItemLongClick(int i, FollowDetailItem followDetailItem);
}
