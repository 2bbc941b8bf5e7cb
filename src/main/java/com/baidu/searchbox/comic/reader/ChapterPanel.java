/*
 * A frame layout that shows a comic's chapters in a four-column grid, with a button that flips the
 * sort order. setChapterList must run first: it creates the adapter, and it reads the list that
 * positions and heights are computed from. When ascending is true, a grid position is the mirror
 * of the manager's index: lastChapterIndex - index - 1. Sort changes go out through
 * ChapterPanelListener. Static accessors take a panel and return its fields or flip its sort for
 * the helper classes built in init and initRecycler.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.adapter.ChapterMenuAdapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.view.PressedTextView;

public class ChapterPanel extends FrameLayout {

    /**
     * Starts true, so grid positions start mirrored. For example, with getLastChapterIndex 10 and
     * chapter index 2, the position is 7.
     */
    public boolean ascending = true;
    public TextView updateTimeView;
    public TextView updateStateView;
    public PressedTextView sortButton;
    public RecyclerView chapterRecycler;
    public ComicChapterManager chapterList;
    public ChapterMenuAdapter chapterAdapter;
    public GridLayoutManager layoutManager;
    public ComicChapterInfo currentChapter;
    public Context mContext;
    /**
     * Set once in init from the dimension resource. The height() method computes the height from
     * the chapter count instead of reading this field.
     */
    public int height;
    public ChapterPanelListener listener;
    public int mOrientation;
    public View contentPanel;
    public View loadingView;
    public TextView chapterLoadingView;

    /**
     * Only onSortChanged is called in this class.
     */
    interface ChapterPanelListener {
        void onChapterSelected(int position);

        void onSortChanged(boolean ascending);

    }

    /**
     * Gives the SortClickListener made in init a way to reach the private toggleSortOrder.
     */
    public static void toggleSort(ChapterPanel panel) {
        panel.toggleSortOrder();
    }

    public static GridLayoutManager getLayoutManager(ChapterPanel panel) {
        return panel.layoutManager;
    }

    public static Context getPanelContext(ChapterPanel panel) {
        return panel.mContext;
    }

    public static ChapterMenuAdapter getChapterAdapter(ChapterPanel panel) {
        return panel.chapterAdapter;
    }

    public static boolean isAscending(ChapterPanel panel) {
        return panel.ascending;
    }

    public static ComicChapterManager getChapterList(ChapterPanel panel) {
        return panel.chapterList;
    }

    public static ChapterPanelListener getListener(ChapterPanel panel) {
        return panel.listener;
    }

    public void setListener(ChapterPanelListener listener) {
        this.listener = listener;
    }

    /**
     * The orientation must be stored before init, because init picks the landscape or portrait
     * layout from it.
     */
    public ChapterPanel(Context context, int orientation) {
        super(context);
        mOrientation = orientation;
        mContext = context;
        init();
    }

    private void init() {
        View view = null;
        // 根据横竖屏加载对应的layout
        if(ReaderUtils.isLandscape(mOrientation)){
            // 横屏
            view = inflate(getContext(), R.layout.comic_reader_chapter_panel_land, this);
        }else{
            // 竖屏
            view = inflate(getContext(), R.layout.comic_reader_chapter_panel, this);
        }

        // The root passed to inflate is this panel, so the returned view is the panel itself, and
        // the lookups below search its children.
        view.setBackgroundResource(R.color.comic_reader_widget_bg_color);
        contentPanel = view.findViewById(R.id.rl_chapter_panel_content);
        loadingView = view.findViewById(R.id.rl_chapter_panel_loading);

        updateStateView = (TextView) view.findViewById(R.id.tv_update_state);
        updateTimeView = (TextView) view.findViewById(R.id.tv_update_time);
        sortButton = (PressedTextView) view.findViewById(R.id.tv_chapter_sort);
        chapterRecycler = (RecyclerView) view.findViewById(R.id.rv_chapter);
        sortButton.setOnClickListener(new SortClickListener(this));
        chapterLoadingView = (TextView) view.findViewById(R.id.tv_chapter_loading);
        // Must come after chapterRecycler is found, because initRecycler dereferences it.
        initRecycler();
        height = (int) getResources().getDimension(R.dimen.comic_reader_chapter_panel_height);

        updateStateView.setTextColor(getResources().getColor(R.color.comic_chapter_color));
        updateTimeView.setTextColor(getResources().getColor(R.color.comic_chapter_color));
        chapterLoadingView.setTextColor(getResources().getColor(R.color.comic_neterror));

        sortButton.setTextColor(getResources().getColor(R.color.comic_chapter_color));

        // This top drawable only lasts until updateSortButton runs, which sets a left drawable
        // instead.
        Drawable drawable = getResources().getDrawable(R.drawable.comic_chapter_sort_des);
        sortButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        Drawable blank = getResources().getDrawable(R.drawable.comic_reader_net_unavailable);
        chapterLoadingView.setCompoundDrawablesWithIntrinsicBounds(null, blank, null, null);
    }

    private void toggleSortOrder() {
        // Logs the order being left, before the flag flips.
        ReaderUtils.logClick(ascending ? "asc" : "desc");
        ascending = !ascending;
        if (chapterList != null) {
            // The manager's index is mirrored when the new order is ascending. For example, with
            // last index 20 and index 5, the scroll target is 14.
            int currentPosition = chapterList.getIndex();
            if (ascending) {
                currentPosition = chapterList.getLastChapterIndex() - currentPosition - 1;
            }
            // The adapter is told the new order, then every item is rebound so the grid redraws
            // reversed.
            chapterAdapter.setReverse(ascending);
            chapterAdapter.notifyDataSetChanged();
            if (chapterRecycler != null) {
                chapterRecycler.smoothScrollToPosition(currentPosition);
            }
        }
        updateSortButton();
        // The listener is notified only after the grid and the button show the new order.
        if (listener != null) {
            listener.onSortChanged(ascending);
        }
    }

    private void initRecycler() {
        // Four columns. height() assumes the same count per row.
        layoutManager = new ChapterLayoutManager(this, mContext, 4);
        chapterRecycler.setLayoutManager(layoutManager);
        chapterRecycler.addItemDecoration(new ChapterItemDecoration(this));
        chapterRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    private void initAdapter() {
        // The adapter takes the current order at creation. Later flips reach it only through
        // setReverse.
        chapterAdapter = new ChapterMenuAdapter(chapterList, ascending);
        chapterAdapter.setItemClickListener(new ChapterItemClickListener(this));
        if (chapterRecycler != null) {
            chapterRecycler.setAdapter(chapterAdapter);
        }
    }

    /**
     * Requires setChapterList to have run, since chapterAdapter and chapterList are used without
     * null checks.
     */
    public void setCurrentChapter(ComicChapterInfo chapter) {
        currentChapter = chapter;
        chapterAdapter.notifyDataSetChanged();
        chapterRecycler.smoothScrollToPosition(getChapterPosition(chapter));
    }

    public void setChapterList(ComicChapterManager chapterList) {
        this.chapterList = chapterList;
        // The argument must be non-null, because getLastUpdateDate is read before anything else.
        updateTimeView.setText(mContext.getResources().getString(R.string.comic_reader_chapter_update_prefix)
                + chapterList.getLastUpdateDate());
        updateSortButton();
        currentChapter = this.chapterList.getCurrentChapter();
        // The last chapter index serves as the count for mirroring the current chapter's index
        // into a grid position.
        int size = this.chapterList.getLastChapterIndex();
        int currentPosition = this.chapterList.indexOfChapter(currentChapter);

        if (ascending) {
            currentPosition = size - currentPosition - 1;
        }
        // The adapter is created on the first call only. Later calls just rebind the existing one.
        if (chapterAdapter == null) {
            initAdapter();
        }
        chapterAdapter.notifyDataSetChanged();
        // Jumps without animation, unlike the smooth scrolls used after a sort flip or a chapter
        // change.
        chapterRecycler.scrollToPosition(currentPosition);

        // 切换加载和目录显示
        if(this.chapterList == null || this.chapterList.getLastChapterIndex() == 0){
            // A last-chapter index of 0 counts as empty, so the loading view is shown instead of
            // the grid.
            loadingView.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.GONE);
        }else{
            loadingView.setVisibility(View.GONE);
            contentPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text and the left drawable from the flag, replacing the top drawable that init set.
     */
    private void updateSortButton() {
        if (ascending) {
            sortButton.setText(mContext.getResources().getString(R.string.comic_reader_chapter_sort_asc));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comic_chapter_sort_asc);
            sortButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            sortButton.setText(mContext.getResources().getString(R.string.comic_reader_chapter_sort_des));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comic_chapter_sort_des);
            sortButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * For example, a last index of 10 gives (10-1)/4+1 = 3 rows, so maxh = min-height dimension +
     * 3*(35dp in px + divider). With 8, it gives 2 rows. The default height is returned when there
     * is no list, when the list is empty, or when maxh exceeds it.
     */
    public int height() {
        int panelHeight = (int) getResources().getDimension(R.dimen.comic_reader_chapter_panel_height);
        // 按章节行数（每行4个）计算高度，不超过默认高度
        if(chapterList != null && chapterList.getLastChapterIndex() != 0) {
            int chapterNumber = chapterList.getLastChapterIndex();
            int pPaddingTop = (int) getResources().getDimension(R.dimen.comic_reader_chapter_panel_min_height);
            int itemDividerSize = (int) getResources().getDimension(R.dimen.comic_reader_chapter_divider);
            // Fixed row height of 35dp, converted to pixels.
            int h = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 35.0F);
            int bottomOffset = 1;

            int maxh = pPaddingTop + ((chapterNumber - bottomOffset) / 4 + bottomOffset) * (h + itemDividerSize);

            if (maxh <= panelHeight) {
                panelHeight = maxh; // 控制高度
            }
        }
        return panelHeight;
    }

    /**
     * Uses the same mirroring as setChapterList, so smooth scrolls land on the chapter in either
     * order. chapterList must be set.
     */
    private int getChapterPosition(ComicChapterInfo chapter) {
        if (ascending) {
            return chapterList.getLastChapterIndex() - chapterList.indexOfChapter(chapter) - 1;
        }
        return chapterList.indexOfChapter(chapter);
    }
}
