/*
 * Handles a long press on a favorites row for BookmarkFragment. Outside edit mode it builds the
 * row's FavorModel and asks the fragment to show options for it along with the pressed view.
 */
package com.baidu.searchbox.bookmark.favor;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public static Interceptable $ic;
    public final BookmarkFragment page;

    public FavorItemLongClickListener(BookmarkFragment page) {
        this.page = page;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> view, View v, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[1] = v;
            args[2] = position;
            args[3] = id;
            InterceptResult result = interceptable.invokeCommon(41420, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returning false leaves the long press unconsumed when there is no adapter.
        if (BookmarkFragment.getAdapter(this.page) == null) {
            return false;
        }
        // In edit mode the press is consumed but no options are shown; returning true also keeps
        // the list from firing a click for this press.
        if (BookmarkFragment.getAdapter(this.page).isEditable()) {
            return true;
        }
        Cursor item = (Cursor) BookmarkFragment.getAdapter(this.page).getItem(position);
        FavorModel favorModel = FavorDbHelper.fromCursor(item);
        // The pressed row view is passed along with the model.
        this.page.onItemOptions(favorModel, v);
        return true;
    }
}
