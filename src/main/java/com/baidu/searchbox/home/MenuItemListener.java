package com.baidu.searchbox.home;

import com.baidu.android.ext.widget.menu.BaseMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;

/**
 * The remove entry of the long-press menu asks to confirm removing the pressed row.
 */
public class MenuItemListener implements BaseMenu.OnItemClickListener {
    private static final int MENU_DELETE_ID = 1;

    private final AttentionState mState;

    public MenuItemListener(AttentionState state) {
        mState = state;
    }

    @Override
    public void onItemClick(ExtMenuItem item) {
        if (item.getItemId() == MENU_DELETE_ID && mState.mLongClickItem != null) {
            mState.showRemoveDialog(mState.mLongClickItem);
        }
    }
}
