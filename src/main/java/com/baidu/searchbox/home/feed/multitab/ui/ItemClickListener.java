/*
 * Turns a click on a tab cell into a move between the added and addable lists, and marks the
 * adapter changed so the owner can tell the arrangement was edited.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final MultiTabAdapter.ItemViewHolder itemHolder;
    public final MultiTabAdapter adapter;

    public ItemClickListener(MultiTabAdapter.ItemViewHolder itemHolder, MultiTabAdapter multiTabAdapter) {
        this.itemHolder = itemHolder;
        this.adapter = multiTabAdapter;
    }

    @Override
    public void onClick(View v) {
        int pos = itemHolder.getAdapterPosition();

        // A negative adapter position means the holder is not bound to an item right now, so the
        // click is dropped.
        if (pos < 0) {
            return;
        }

        // Type 1 is a deletable added tab and type 3 an addable tab; any other type, such as a
        // fixed added tab (4), does nothing on click.
        if (itemHolder.type == 1) {
            adapter.changed = true;
            itemHolder.moveToUnadded(pos);
        } else if (itemHolder.type == 3) {
            adapter.changed = true;
            adapter.moveToAdded(pos);
        }
    }

}
