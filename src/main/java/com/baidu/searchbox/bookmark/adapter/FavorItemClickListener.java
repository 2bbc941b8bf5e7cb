/*
 * Click listener that passes its fixed FavorModel to the adapter's FavorItemActions.onItemOpen,
 * and does nothing when the adapter has no callback.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.view.View;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class FavorItemClickListener implements View.OnClickListener {

    public final FavorModel model;
    public final BookmarkCursorAdapter adapter;

    public FavorItemClickListener(BookmarkCursorAdapter adapter, FavorModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemOpen(model);
        }
    }
}
