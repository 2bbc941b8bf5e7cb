/*
 * Forwards a click on a chapter row to the adapter's item listener, passing the row's root view
 * and the position fixed when the row was bound; nothing happens if no listener is set.
 */
package com.baidu.searchbox.comic.adapter;

import android.view.View;

public class ChapterClickListener implements View.OnClickListener {
    public final ChapterMenuAdapter adapter;
    public final ChapterMenuAdapter.ChapterViewHolder holder;
    /**
     * This is the list position, not the chapter index; in reversed order the two differ.
     */
    public final int position;

    public ChapterClickListener(ChapterMenuAdapter adapter,
            ChapterMenuAdapter.ChapterViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ChapterMenuAdapter.getItemClickListener(adapter) != null) {
            ChapterMenuAdapter.getItemClickListener(adapter)
                .onItemClick(holder.itemRoot, position);
        }
    }
}
