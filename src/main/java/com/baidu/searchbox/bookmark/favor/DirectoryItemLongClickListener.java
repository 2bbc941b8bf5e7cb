/*
 * Turns a long press on a directory row into a request for item options: the row's cursor is
 * converted to a FavorModel and passed, with the pressed view, to the activity's
 * itemActionListener. It returns true only when the options were requested; otherwise it returns
 * false so the press is not consumed.
 */
package com.baidu.searchbox.bookmark.favor;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class DirectoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BookmarkDirectoryActivity directoryActivity;

    public DirectoryItemLongClickListener(BookmarkDirectoryActivity activity) {
        directoryActivity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 管理模式中不响应长按
        if ((directoryActivity.itemActionListener != null) && directoryActivity.adapter != null) {
            // The item at this position must be a Cursor; fromCursor reads its current row.
            Cursor cursor = (Cursor) directoryActivity.adapter.getItem(position);
            if (cursor != null && !(directoryActivity.adapter).isEditable()) {
                FavorModel model = FavorDbHelper.fromCursor(cursor);
                directoryActivity.itemActionListener.onItemOptions(model, view);
                return true;
            }
        }
        return false;
    }
}
