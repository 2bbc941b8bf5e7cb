/*
 * Forwards a tap on an item's delete control to the adapter's callback as onItemDelete with the
 * FavorModel bound at construction.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.view.View;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class FavorItemDeleteClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final FavorModel favor;

    public FavorItemDeleteClickListener(BookmarkCursorAdapter favorAdapter, FavorModel favor) {
        this.favorAdapter = favorAdapter;
        this.favor = favor;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // The callback is read at click time, so a null callback makes the tap a no-op, as does a
        // non-null $ic result.
        if ((interceptable == null || interceptable.invokeL(40926, this, view) == null) && this.favorAdapter.callback != null) {
            this.favorAdapter.callback.onItemDelete(this.favor);
        }
    }
}
