/*
 * Dispatches the bookmark context menu by item id. Both known items close the menu before acting,
 * and any other id is ignored.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;

/** The bookmark's context menu: edit opens the editor, remove asks before deleting. */
public class DirectoryMenuItemClickListener implements ExtMenuItem.MenuItemClickListener {
    public final BookmarkDirectoryActivity activity;

    public DirectoryMenuItemClickListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case R.id.bookmark_menu_edit:
                activity.dismissContextMenu();
                // The menu is dismissed before the editor opens, just as it is before the delete
                // dialog below.
                activity.openEditor();
                break;
            case R.id.bookmark_menu_remove:
                activity.dismissContextMenu();
                // Uses the same dialog id 0 as the row's delete action in DirectoryItemListener.
                activity.showDeleteDialog(0);
                break;
            default:
                break;
        }
    }
}
