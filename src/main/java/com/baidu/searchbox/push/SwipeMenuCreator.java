/*
 * Fills each swipe menu with one delete button, whose background, width, title and text size come
 * from app resources read through the state's application context.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.swipe.SwipeMenu;
import com.baidu.searchbox.ui.swipe.SwipeMenuCreatorListener;
import com.baidu.searchbox.ui.swipe.SwipeMenuItem;

public class SwipeMenuCreator implements SwipeMenuCreatorListener {
    public final MyMessageMainState state;

    public SwipeMenuCreator(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.state.getApplicationContext());
        deleteItem.setBackground(R.drawable.launcher_red_backgroud);
        deleteItem.setWidth(this.state.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.im_list_swipe_delete_item_width));
        deleteItem.setTitle(this.state.getApplicationContext().getResources().getString(R.string.im_list_swipt_delete_item_name));
        deleteItem.setTitleSize(this.state.getApplicationContext().getResources().getDimension(R.dimen.im_list_swipe_delete_text_size));
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        deleteItem.setTitleColor(-1);
        // As the only item, the delete button sits at menu index 0.
        menu.addMenuItem(deleteItem);
    }
}
