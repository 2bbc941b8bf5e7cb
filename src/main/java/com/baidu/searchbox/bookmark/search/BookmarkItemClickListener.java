/*
 * Opens the bookmark a user taps in the bookmark search list: it reads the adapter's cursor row at
 * the tapped position, builds a FavorModel from it with FavorDbHelper.fromCursor and passes that
 * model to the fragment's onItemOpen.
 */
package com.baidu.searchbox.bookmark.search;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public final BookmarkListFragment bookmarkFragment;

    public BookmarkItemClickListener(BookmarkListFragment bookmarkFragment) {
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null adapter means there are no rows to read, so the tap is ignored.
        if (BookmarkListFragment.getListAdapter(bookmarkFragment) != null) {
            FavorModel model = FavorDbHelper.fromCursor((Cursor) BookmarkListFragment.getListAdapter(bookmarkFragment).getItem(position));
            bookmarkFragment.onItemOpen(model);
        }
    }

}
