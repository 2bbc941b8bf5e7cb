/*
 * Builds the swipe menu for each list row with one delete item styled from app resources. The item
 * gets a red background drawable, a width and text size from dimension resources, a string title
 * and white text.
 */
package com.baidu.searchbox.push.home;

import android.graphics.Color;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.swipe.SwipeMenu;
import com.baidu.searchbox.ui.swipe.SwipeMenuCreatorListener;
import com.baidu.searchbox.ui.swipe.SwipeMenuItem;

public class SwipeMenuCreator implements SwipeMenuCreatorListener {

    public final MessageAggregateState state;

    public SwipeMenuCreator(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(state.getApplicationContext());
        deleteItem.setBackground(R.drawable.launcher_red_backgroud);
        // getDimensionPixelSize yields a whole pixel width, while the title size below uses
        // getDimension and keeps the float value.
        deleteItem.setWidth(state.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.im_list_swipe_delete_item_width));
        deleteItem.setTitle(state.getApplicationContext().getResources().getString(R.string.im_list_swipt_delete_item_name));
        deleteItem.setTitleSize(state.getApplicationContext().getResources().getDimension(R.dimen.im_list_swipe_delete_text_size));
        deleteItem.setTitleColor(Color.WHITE);
        // It is the only item added, so it sits at index 0; SwipeMenuItemListener does not look at
        // the index.
        menu.addMenuItem(deleteItem);
    }
}
