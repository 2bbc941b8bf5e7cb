package com.baidu.searchbox.bookmark.favor;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;

public class DirectoryMenuListener implements ExtMenuItem.MenuItemClickListener {
    public final BookmarkDirectoryActivity directoryActivity;

    public DirectoryMenuListener(BookmarkDirectoryActivity activity) {
        directoryActivity = activity;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case R.id.bookmark_menu_edit:
                // The menu is dismissed before acting, so it does not stay open over the edit
                // screen.
                BookmarkDirectoryActivity.dismissEditMenu(directoryActivity);
                BookmarkDirectoryActivity.editSelectedItem(directoryActivity);
                break;
            case R.id.bookmark_menu_remove: // 删除
                // The menu is dismissed before the delete runs. deleteItem receives the selected
                // model and 0.
                BookmarkDirectoryActivity.dismissRemoveMenu(directoryActivity);
                BookmarkDirectoryActivity.deleteItem(directoryActivity, BookmarkDirectoryActivity.getSelectedModel(directoryActivity), 0);
                break;
            default:
                break;
        }
    }
}
