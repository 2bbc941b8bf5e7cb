/*
 * Forwards taps on the sort button to ChapterPanel.toggleSort, which flips the chapter order.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

public class SortClickListener implements View.OnClickListener {
    public final ChapterPanel owner;

    public SortClickListener(ChapterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ChapterPanel.toggleSort(owner);
    }
}
