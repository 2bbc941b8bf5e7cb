/*
 * Spaces the chapter grid cells by the divider dimension, which is resolved from the panel's
 * context on each call.
 */
package com.baidu.searchbox.comic.reader;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.R;

public class ChapterItemDecoration extends RecyclerView.ItemDecoration {

    public final ChapterPanel owner;

    public ChapterItemDecoration(ChapterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Only bottom and right get the gap, so each cell is followed by one divider in each
        // direction.
        outRect.bottom = outRect.right = (int) ChapterPanel.getPanelContext(owner).getResources().
                getDimension(R.dimen.comic_reader_chapter_divider);
    }
}
