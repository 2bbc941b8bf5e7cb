/*
 * Feeds a RecyclerView with one cell per chapter, taking chapters from a ComicChapterManager in
 * forward or reversed order. Each bind shows the chapter number, marks the chapter being read as
 * selected, and shows or hides a lock icon. A ChapterClickListener built from the adapter, holder
 * and position is attached to each cell.
 */
package com.baidu.searchbox.comic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.common.util.DisplayUtils;

/**
 * @ui
 * 显示阅读界面的章节菜单
 */
public class ChapterMenuAdapter extends RecyclerView.Adapter {

    public ComicChapterManager chapters;
    public ItemClickListener itemClickListener;
    /**
     * Holds the most recently inflated row; binding reads resources from it, so it is only set
     * once a holder has been created.
     */
    public View itemView;
    public boolean reverse;

    /**
     * Static accessor exposing the listener set through setItemClickListener, possibly null.
     */
    public static ItemClickListener getItemClickListener(ChapterMenuAdapter adapter) {
        return adapter.itemClickListener;
    }

    public ChapterMenuAdapter(ComicChapterManager chapters, boolean reverse) {
        this.chapters = chapters;
        this.reverse = reverse;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.comic_chapter_menu_item, parent, false);
        ChapterViewHolder vh = new ChapterViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder vh = (ChapterViewHolder) holder;
        ComicChapterInfo chapter;
        if (reverse) {
            // Reversed order maps positions backwards over the item count: with
            // getLastChapterIndex() returning 10, position 0 reads chapter 9 and position 9 reads
            // chapter 0.
            chapter = chapters.getChapterAt(chapters.getLastChapterIndex() - position - 1);
        } else {
            chapter = chapters.getChapterAt(position);
        }

        vh.chapterText.setText(String.valueOf(chapter.getNumber()));
        vh.chapterText.setTextColor(itemView.getResources()
            .getColorStateList(R.color.comic_reader_chapter_color));
        vh.chapterText.setBackground(itemView.getResources()
            .getDrawable(R.drawable.comic_chapter_selector));
        // Chapters the manager treats as free get no icon; for the rest, a getIsFree value of 0
        // shows the locked drawable and any other value shows the unlocked one.
        if (chapters.isFreeChapter(chapter)) {
            vh.lockIcon.setVisibility(View.GONE);
        } else {
            switch (chapter.getIsFree()) {
                case 0:
                    vh.lockIcon.setVisibility(View.VISIBLE);
                    vh.lockIcon.setBackgroundDrawable(vh.lockIcon.getContext()
                        .getResources().getDrawable(R.drawable.comic_reader_chapter_lock));
                    break;
                default:
                    vh.lockIcon.setVisibility(View.VISIBLE);
                    vh.lockIcon.setBackgroundDrawable(vh.lockIcon.getContext()
                        .getResources().getDrawable(R.drawable.comic_reader_chapter_unlock));
                    break;
            }
        }
        // Selected state drives the selector colors and background, matching the chapter id
        // against the cid of the current read progress.
        vh.chapterText.setSelected(
            chapters.getReadProgress().cid.equals(chapter.getChapterId()));
        // The listener receives the display position, so in reversed mode it differs from the
        // chapter index.
        vh.itemRoot.setOnClickListener(new ChapterClickListener(this, vh, position));
    }

    @Override
    public int getItemCount() {
        // The list length comes from getLastChapterIndex(), which the reversed mapping above also
        // relies on.
        return chapters.getLastChapterIndex();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemRoot;
        public TextView chapterText;
        public ImageView lockIcon;

        public ChapterViewHolder(View view) {
            super(view);
            itemRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
            chapterText = (TextView) view.findViewById(R.id.tv_chapter);
            lockIcon = (ImageView) view.findViewById(R.id.iv_lock);

            // Four cells share the screen width after five 12dp gaps; at 1080px and 3x density
            // that is (1080 - 180) / 4 = 225px wide, 107px tall.
            int width = (view.getContext().getResources().getDisplayMetrics().widthPixels
                - DisplayUtils.dip2px(view.getContext(), 12.0F) * 5) / 4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (width, (int) (width / 2.1));
            chapterText.setLayoutParams(params);
        }
    }

    /**
     * Only stores the flag; rows change order when they are next bound.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
