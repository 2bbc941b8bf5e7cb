/*
 * Passes a tap on a shelf cover to the adapter's ShelfItemListener, with the cover layout and the
 * list index captured when the row was bound.
 */
package com.baidu.searchbox.comic.adapter;

import android.view.View;

public class ShelfCoverClickListener implements View.OnClickListener {
    public final ShelfAdapter.ShelfViewHolder holder;
    public final int position;

    public ShelfCoverClickListener(ShelfAdapter.ShelfViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ShelfAdapter.getItemClickListener(holder.getShelfAdapter())
            .onItemClick(holder.coverLayout, position);
    }
}
