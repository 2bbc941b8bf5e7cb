/*
 * Handles a long press on a Follow tab detail item by storing its position and item on the
 * fragment and then opening the fragment's pop-up menu.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowTabItemListener;

public class FollowTabListener implements FollowTabItemListener {

    public final AttentionFragment fragment;

    public FollowTabListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int position, FollowDetailItem followDetailItem) {
        // The selection is stored before the menu opens so that the menu's actions can read which
        // item was pressed.
        AttentionFragment.setSelectedPosition(fragment, position);
        AttentionFragment.setSelectedItem(fragment, followDetailItem);
        fragment.showWindowPopMenu();
    }

}
