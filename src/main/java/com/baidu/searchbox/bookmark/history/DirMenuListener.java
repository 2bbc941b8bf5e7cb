/*
 * Menu-item handler that ignores which item was clicked and always asks the owning fragment to
 * open its dialog with argument 0.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

public class DirMenuListener implements ExtMenuItem.MenuItemClickListener {
    public static Interceptable $ic;
    public final HistorySearchFragment owner;

    public DirMenuListener(HistorySearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(41130, this, item) == null)) {
            return;
        }
        HistorySearchFragment.openDialog(this.owner, 0);
    }
}
