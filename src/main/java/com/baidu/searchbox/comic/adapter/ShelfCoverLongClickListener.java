/*
 * Passes a long press on a shelf cover to the adapter's ShelfItemListener, with the cover layout
 * and the list index captured when the row was bound.
 */
package com.baidu.searchbox.comic.adapter;

import android.view.View;

/** shelf card longclick listener */
public class ShelfCoverLongClickListener implements View.OnLongClickListener {
    public final ShelfAdapter.ShelfViewHolder holder;
    public final int position;

    public ShelfCoverLongClickListener(ShelfAdapter.ShelfViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        ShelfAdapter.getItemClickListener(holder.getShelfAdapter())
            .onItemLongClick(holder.coverLayout, position);
        // Returning false leaves the long press unconsumed, so the view's click handling may still
        // run when the touch ends.
        return false;
    }
}
