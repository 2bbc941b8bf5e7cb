/*
 * Displays the comic bookshelf as a RecyclerView list with an optional header at position 0. The
 * header is a ShelfEmptyView that grows to emptyHeight and shows its empty view when there are no
 * books, and returns to a fixed header height otherwise. Every other row is a ShelfViewHolder
 * bound to one ComicChapterManager, showing a shortened name, update and read text, a cover image
 * and the edit mode mask. Cover taps and long presses on these rows reach the ShelfItemListener
 * through ShelfCoverClickListener and ShelfCoverLongClickListener.
 */
package com.baidu.searchbox.comic.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.fragment.ComicShelfFragment;
import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.view.ShelfEmptyView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 显示书架数据的adapter
 */
public class ShelfAdapter extends RecyclerView.Adapter {

    /**
     * When set, it takes adapter position 0 and every book row shifts down by one.
     */
    public ShelfEmptyView headerView;
    /**
     * While true, the header branch of onBindViewHolder is skipped and book rows do not have their
     * mask hidden on bind.
     */
    public boolean editState = false;
    public List<ComicChapterManager> books;
    public ShelfItemListener itemClickListener;
    public int emptyHeight;
    /**
     * Maximum number of name characters, computed by the first setName call and then shared by all
     * holders; 0 means it is not yet computed.
     */
    public int nameLimit = 0;

    /**
     * Static accessor that the cover listeners use to reach the listener from a holder.
     */
    public static ShelfItemListener getItemClickListener(ShelfAdapter adapter) {
        return adapter.itemClickListener;
    }

    public ShelfAdapter(List<ComicChapterManager> books) {
        this.books = books;
    }

    /**
     * Themes the header and reports an insertion at position 0 so the list shifts the existing
     * rows down.
     */
    public void setHeaderView(ShelfEmptyView headerView) {
        this.headerView = headerView;
        headerView.applyTheme();
        notifyItemInserted(0); // 添加了头，更新数据
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Height given to the header and its empty view when the shelf has no books.
     */
    public void setEmptyHeight(int height) {
        this.emptyHeight = height;
    }

    /**
     * Only stores the flag; rows change when they are next bound.
     */
    public void setEditState(boolean state) {
        this.editState = state;
    }

    public void setData(List<ComicChapterManager> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ShelfItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShelfViewHolder vh;
        // The stored header view is reused for type 0 rather than inflated, so there is a single
        // header instance.
        if ((headerView != null) && (viewType == 0)) {
            vh = new ShelfViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comic_shelf_favor_item_view, parent, false);
            vh = new ShelfViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShelfViewHolder vh = (ShelfViewHolder) holder;
        // In edit state the header position falls into the data branch, where the shift below
        // makes it -1 and the range check skips it.
        if ((getItemViewType(position) == 0) && !editState) {
            // 绑定头，判断data是否为空，为空则显示emptyview
            if ((books == null) || (books.size() == 0)) {
                // All three layout params must exist before the heights are set; otherwise the
                // header is left as it is.
                if ((headerView.getLayoutParams() != null)
                        && (headerView.getEmptyView() != null)
                        && (headerView.getEmptyView().getLayoutParams() != null)) {
                    headerView.getLayoutParams().height = emptyHeight;
                    headerView.getEmptyView().getLayoutParams().height = emptyHeight;
                    headerView.getEmptyView().setVisibility(View.VISIBLE);
                    headerView.getEmptyView().requestLayout();
                    headerView.requestLayout();
                }
            } else {
                if ((headerView.getLayoutParams() != null)
                        && (headerView.getEmptyView() != null)
                        && (headerView.getEmptyView().getLayoutParams() != null)) {
                    headerView.getEmptyView().setVisibility(View.GONE);
                    // With books present, the header returns to the comic_shelf_header_height
                    // dimension while its empty view is hidden.
                    headerView.getLayoutParams().height = (int) headerView.getContext()
                        .getResources().getDimension(R.dimen.comic_shelf_header_height);
                    headerView.requestLayout();
                }
            }
        } else {
            // 绑定数据
            if (!editState) {
                // The header holder has no mask view, hence the null check.
                if (vh.maskView != null) {
                    vh.maskView.setVisibility(View.GONE);
                }
            }
            // Converts the adapter position to a list index: with a header, adapter position 3
            // binds books.get(2).
            if (headerView != null) {
                position -= 1;
            }
            if ((position >= 0) && (position <= books.size())) {
                ComicChapterManager book = books.get(position);
                if (book != null) {
                    vh.bind(book, position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A header adds one row, so a null list yields 1 row with a header and 0 without.
        if (headerView == null) {
            return books == null ? 0 : books.size();
        } else {
            return books == null ? 1 : books.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is used only for the header; every book row is type 1.
        if ((headerView != null) && (position == 0)) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface ShelfItemListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Holds either the header, with every view field left null, or one book row whose views, cover
     * size and format strings are resolved once at creation.
     */
    class ShelfViewHolder extends RecyclerView.ViewHolder {
        public String statusText;
        public RelativeLayout coverLayout;
        public SimpleDraweeView coverImage;
        public ImageView updateBadge;
        public TextView nameText;
        public TextView updateText;
        public TextView readText;
        public ImageView maskView;
        public ImageView selectView;
        public String readChapterFormat;
        public String mUnit;
        public String unreadText;

        public ShelfViewHolder(View view) {
            super(view);
            // the header view has none of the item views
            if (view != headerView) {
                coverLayout = (RelativeLayout) view.findViewById(R.id.rl_cover);
                coverImage = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);
                updateBadge = (ImageView) view.findViewById(R.id.iv_has_update);
                nameText = (TextView) view.findViewById(R.id.tv_comic_name);
                updateText = (TextView) view.findViewById(R.id.tv_update_chapter);
                readText = (TextView) view.findViewById(R.id.tv_read_chapter);
                maskView = (ImageView) view.findViewById(R.id.iv_mask);
                selectView = (ImageView) view.findViewById(R.id.iv_sel);
                maskView.setBackground(view.getResources().getDrawable(R.drawable.comic_shelf_item_selector));
                updateBadge.setBackground(view.getResources().getDrawable(R.drawable.comic_shelf_update_icon));
                selectView.setBackground(view.getResources().getDrawable(R.drawable.comic_item_sel_selector));
                nameText.setTextColor(view.getResources().getColor(R.color.shelf_comic_name));
                updateText.setTextColor(view.getResources().getColor(R.color.shelf_comic_chapter));
                readText.setTextColor(view.getResources().getColor(R.color.shelf_comic_chapter));
                // Three covers per row: at 1080 px with 30 px padding on each side and a 20 px
                // divider, the width is (1080 - 30 - 30 - 60) / 3 = 320 and the height 320 * 4 / 3
                // = 426.
                int width = view.getContext().getResources().getDisplayMetrics().widthPixels -
                    (int) view.getContext().getResources().getDimension(R.dimen.comic_shelf_left_padding) -
                    (int) view.getContext().getResources().getDimension(R.dimen.comic_shelf_right_padding) -
                    (int) view.getContext().getResources().getDimension(R.dimen.comic_shelf_right_divider) * 3;
                width /= 3; // screen minus left, right padding, then minus 3 times right divider
                int height = width * 4 / 3; // pic width:height = 3:4
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                coverImage.setLayoutParams(params);
                maskView.setLayoutParams(params);

                // The strings are read once per holder so bind only has to concatenate them.
                Resources resources = view.getContext().getResources();
                readChapterFormat = resources.getString(
                    R.string.comic_bookshelf_book_read_chapter);
                mUnit = resources.getString(R.string.comic_bookshelf_book_unit);
                unreadText = resources.getString(R.string.comic_bookshelf_book_unread);
            }
        }

        // the adapter this holder belongs to
        ShelfAdapter getShelfAdapter() {
            return ShelfAdapter.this;
        }

        /**
         * Fills the row from the book; position is the list index after the header shift and goes
         * into the click listeners.
         */
        public void bind(ComicChapterManager book, int position) {
            setName(book.comicName);
            updateBadge.setVisibility(book.hasUpdate ? View.VISIBLE : View.GONE);

            Resources resources = itemView.getContext().getResources();
            // book.mStatus must be non-null here; "1" selects the finished label and anything else
            // the update label, and either is followed by latestChapter and the unit.
            statusText = book.mStatus.equals("1") ?
                resources.getString(R.string.comic_bookshelf_book_finish)
                : resources.getString(R.string.comic_bookshelf_book_update_chapter);
            updateText.setText(statusText
                + book.latestChapter + mUnit);

            ChapterProgress progress = book.getReadProgress();
            // Without progress, or with its index unset, the row shows the unread text; otherwise
            // it shows the read label, then progress.index, then the unit.
            if ((progress == null) || progress.isIndexUnset()) {
                readText.setText(unreadText);
            } else {
                readText.setText(readChapterFormat
                    + progress.index + mUnit);
            }

            if (!TextUtils.isEmpty(book.coverUrl)) {
                // An empty or null URL clears the image so a recycled row does not keep the
                // previous cover.
                coverImage.setImageURI(Uri.parse(book.coverUrl));
            } else {
                // clear image
                coverImage.setImageURI((Uri) null);
            }
            // add state
            if (book.editState == ComicShelfFragment.EDIT_STATE.NORMAL) {
                // In NORMAL state only the mask's enabled flag and the select icon are touched;
                // the mask's visibility is left to onBindViewHolder, which hides it outside edit
                // state.
                maskView.setEnabled(true);
                selectView.setVisibility(View.GONE);
            } else if (book.editState == ComicShelfFragment.EDIT_STATE.UNSELECTED) {
                maskView.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.VISIBLE);
                // The selected flags of both views drive their selector drawables, marking the
                // book as chosen or not.
                maskView.setSelected(false);
                selectView.setSelected(false);
            } else if (book.editState == ComicShelfFragment.EDIT_STATE.SELECTED) {
                maskView.setVisibility(View.VISIBLE);
                selectView.setVisibility(View.VISIBLE);
                maskView.setSelected(true);
                selectView.setSelected(true);
            }
            // 设置点击监听事件
            if (itemClickListener != null) {
                // Listeners are attached only if an item listener exists when the row is bound.
                coverLayout.setOnClickListener(new ShelfCoverClickListener(
                    ShelfViewHolder.this, position));
                coverLayout.setOnLongClickListener(new ShelfCoverLongClickListener(
                    ShelfViewHolder.this, position));
            }
        }

        public void setName(String text) {
            // The limit is measured from the header's current width, with one column being a third
            // of it minus a divider: a 960 px header and a 20 px divider give 300 px, and with a
            // 30 px character that is 300 / 30 - 1 = 9 characters.
            if (nameLimit == 0) {
                Resources resources = headerView.getContext().getResources();
                int width = headerView.getWidth() / 3
                    - (int) resources.getDimension(R.dimen.comic_shelf_right_divider);
                TextPaint textPaint = new TextPaint();
                //get paint from textView
                textPaint.setTextSize(nameText.getTextSize());
                // The width of one wide character is the per-character estimate used for every
                // name.
                float oneWordWidth = textPaint.measureText("测");
                nameLimit = (int) (width / oneWordWidth) - 1;
            }
            // Names longer than the limit are cut to nameLimit characters and get "..." appended,
            // so a 12-character name with a limit of 9 shows 9 characters plus the dots.
            String limitText = text.length() > nameLimit ?
                text.substring(0, nameLimit) + "..." :
                text;
            nameText.setText(limitText);
        }
    }
}
