/*
 * Turns a tap on a row of the directory list into an onItemOpen call. The adapter's item at that
 * position is read as a Cursor, converted to a FavorModel and handed to the activity's
 * itemActionListener.
 */
package com.baidu.searchbox.bookmark.favor;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    public final BookmarkDirectoryActivity activity;

    public DirectoryItemClickListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Does nothing until both the listener and the adapter are set; a null cursor also
        // produces no call.
        if (this.activity.itemActionListener != null && this.activity.adapter != null) {
            Cursor cursor = (Cursor) this.activity.adapter.getItem(position);
            if (cursor != null) {
                FavorModel item = FavorDbHelper.fromCursor(cursor);
                this.activity.itemActionListener.onItemOpen(item);
            }
        }
    }
}
