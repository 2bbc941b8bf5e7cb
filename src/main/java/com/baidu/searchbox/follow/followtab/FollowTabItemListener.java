/*
 * Callback reporting that the item at a position changed, together with its new detail item.
 */
package com.baidu.searchbox.follow.followtab;

public interface FollowTabItemListener {
    void onItemChanged(int i, FollowDetailItem followDetailItem);
}
