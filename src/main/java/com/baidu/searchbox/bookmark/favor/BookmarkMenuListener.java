/*
 * Handles clicks in the bookmark and folder pop-up menus shown by BookmarkFragment, acting on the
 * fragment's selectedModel through its static accessors. Edit items open the matching edit screen
 * through the presenter and report an edit click. Remove items hand the model to the menu
 * handler's onItemDelete, with 0 from the bookmark menu and 1 from the folder menu. Unknown item
 * ids are ignored.
 */
package com.baidu.searchbox.bookmark.favor;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkStatistics;

public class BookmarkMenuListener implements ExtMenuItem.MenuItemClickListener {
    public final BookmarkFragment fragment;

    public BookmarkMenuListener(BookmarkFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        switch (item.getItemId()) {
            case R.id.bookmark_menu_edit: // 编辑
                // The menu handler is optional; without it the edit screen still opens and the
                // report is still sent.
                if (BookmarkFragment.getMenuHandler(fragment) != null) {
                    BookmarkFragment.getMenuHandler(fragment).onMultiSelectStart();
                }
                BookmarkFragment.getPresenter(fragment).openBookmarkEdit(BookmarkFragment.getSelectedModel(fragment), fragment.getActivity());
                BookmarkStatistics.reportFromEvent("FavtabClk", "edit");
                break;
            case R.id.bookmark_menu_remove: // 删除
                // Removal goes only through the menu handler, so without one this click does
                // nothing.
                if (BookmarkFragment.getMenuHandler(fragment) != null) {
                    BookmarkFragment.getMenuHandler(fragment).onMultiSelectStart();
                    BookmarkFragment.getMenuHandler(fragment).onItemDelete(BookmarkFragment.getSelectedModel(fragment), 0);
                }
                break;
            case R.id.bookmarkdir_menu_edit: // 编辑
                if (BookmarkFragment.getMenuHandler(fragment) != null) {
                    BookmarkFragment.getMenuHandler(fragment).onMultiSelectStart();
                }
                // Folder editing also passes the fragment's action, which bookmark editing does
                // not.
                BookmarkFragment.getPresenter(fragment).openDirEdit(BookmarkFragment.getSelectedModel(fragment), BookmarkFragment.getAction(fragment),
                        fragment.getActivity());
                BookmarkStatistics.reportFromEvent("FavtabClk", "edit");
                break;
            case R.id.bookmarkdir_menu_remove: // 删除
                if (BookmarkFragment.getMenuHandler(fragment) != null) {
                    BookmarkFragment.getMenuHandler(fragment).onMultiSelectEnd();
                    BookmarkFragment.getMenuHandler(fragment).onItemDelete(BookmarkFragment.getSelectedModel(fragment), 1);
                }
                break;
            default:
                break;
        }
    }
}
