package com.baidu.searchbox.home;

import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowTabItemListener;

/**
 * A follow row was long pressed: keeps the row and its position, and opens the remove menu.
 */
public class AdapterItemListener implements FollowTabItemListener {
    private final AttentionState mState;

    public AdapterItemListener(AttentionState state) {
        mState = state;
    }

    @Override
    public void onItemLongClick(int position, FollowDetailItem item) {
        mState.mLongClickItem = item;
        mState.mLongClickPosition = position;
        mState.showWindowPopMenu();
    }
}
