/*
 * Turns a tap on a favorites list row into an open action on the owning BookmarkFragment. The row
 * position is resolved through the fragment's adapter into a cursor, which is converted to a
 * FavorModel and handed to onItemOpen.
 */
package com.baidu.searchbox.bookmark.favor;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class FavorItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final BookmarkFragment page;

    public FavorItemClickListener(BookmarkFragment fragment) {
        this.page = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(41418, this, args) != null) {
                return;
            }
        }
        // With no adapter the tap is ignored, so nothing opens before the list has an adapter.
        if (BookmarkFragment.getAdapter(this.page) != null) {
            Cursor item = (Cursor) BookmarkFragment.getAdapter(this.page).getItem(position);
            // fromCursor builds the model from the cursor returned for the tapped position.
            FavorModel favorModel = FavorDbHelper.fromCursor(item);
            this.page.onItemOpen(favorModel);
        }
    }
}
