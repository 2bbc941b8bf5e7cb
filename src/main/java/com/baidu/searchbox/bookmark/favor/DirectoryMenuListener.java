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
                directoryActivity.dismissBookmarkMenu();
                directoryActivity.openEditActivity();
                break;
            case R.id.bookmark_menu_remove: // 删除
                // The menu is dismissed before the delete runs. The delete confirmation receives the
                // selected model and mode 0 (a bookmark).
                directoryActivity.dismissBookmarkMenu();
                directoryActivity.showDeleteConfirm(directoryActivity.selectedModel, 0);
                break;
            default:
                break;
        }
    }
}
