/*
 * Turns a tap on a chapter grid cell into a chapter selection that is reported to the
 * ChapterPanel's listener.
 */
package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.searchbox.comic.adapter.ChapterMenuAdapter;

public class ChapterItemClickListener implements ChapterMenuAdapter.ItemClickListener {
    public final ChapterPanel owner;

    public ChapterItemClickListener(ChapterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        ChapterPanel.getChapterAdapter(owner).notifyDataSetChanged();
        ReaderUtils.logClick("chapterturn");
        if (ChapterPanel.isAscending(owner)) {
            // In ascending order positions are mirrored, and the mirror is its own inverse: with
            // 10 chapters, position 7 maps back to index 2. A null listener means the tap is only
            // logged.
            position = ChapterPanel.getChapterList(owner).getLastChapterIndex() - position - 1;
        }
        if (ChapterPanel.getListener(owner) != null) {
            ChapterPanel.getListener(owner).onChapterSelected(position);
        }
    }
}
