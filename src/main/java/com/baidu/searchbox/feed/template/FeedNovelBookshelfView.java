/*
 * Shows a novel bookshelf card with a title, up to two book rows and a more link, filled from a
 * FeedItemDataBookShelf on bind. initialize inflates the layout and collects the two row views.
 * bind then fills the first rows up to the number of books, hides the rest, and attaches separate
 * click listeners to the title, each shown row and the more link. openLink and reportClick are
 * package-level helpers: the first sends a target command to the feed context, the second sends a
 * click event with fixed parameters.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedNovelBookshelfView extends FeedRelativeLayout {

    /**
     * Row views in display order, where index i shows books.get(i). The list is filled in
     * initialize, so bind depends on initialize having run first.
     */
    public List<View> bookItemViews;

    public FeedNovelBookshelfView(Context context) {
        super(context);
    }

    public FeedNovelBookshelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedNovelBookshelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        LayoutInflater.from(context).inflate(FeedResources.LayoutRes.feed_tpl_novel_bookshelf, this);
        // Rows are looked up once here rather than on every bind.
        bookItemViews = new ArrayList<>();
        bookItemViews.add(findViewById(FeedResources.IdRes.feed_tpl_novel_bookshelf_book1));
        bookItemViews.add(findViewById(FeedResources.IdRes.feed_tpl_novel_bookshelf_book2));
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean paused, boolean isMenuEnabled, boolean fetchFeed) {
        super.bind(feedModel, paused, isMenuEnabled, fetchFeed);
        // The cast assumes the model's item data is a bookshelf; any other item data type throws
        // ClassCastException here.
        final FeedItemDataBookShelf dataBookShelf = (FeedItemDataBookShelf) feedModel.itemData;
        // Example: 5 books with 2 rows gives showCount 2. 1 book gives 1, and the loop after the
        // rows hides the second row.
        int showCount = dataBookShelf.books.size();
        if (showCount > bookItemViews.size()) {
            showCount = bookItemViews.size();
        }

        TextView titleView = (TextView) findViewById(FeedResources.IdRes.feed_tpl_novel_bookshelf_title);
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_header_refresh_result_text_color));
            // An empty title leaves whatever text is already in the view.
            if (!TextUtils.isEmpty(dataBookShelf.title)) {
                titleView.setText(dataBookShelf.title);
            }

            titleView.setOnClickListener(new FeedNovelBookshelfClickListener(this, dataBookShelf, feedModel));
        }

        for (int i = 0; i < showCount; i++) {
            final FeedItemDataBookShelf.FeedItemDataBook book = dataBookShelf.books.get(i);
            View bookItem = bookItemViews.get(i);

            View itemContent = bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_content);
            if(itemContent != null){
                // paused picks one of two item backgrounds.
                itemContent.setBackground(paused ? getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_cu)
                        : getResources().getDrawable(FeedResources.DrawableIds.feed_item_bg_nu));
            }

            // A fresh holder on each bind carries the cover view into loadCoverImage, which also
            // receives paused and the model.
            FeedTemplateImpl.FeedImageHolder holder = new FeedTemplateImpl.FeedImageHolder();
            holder.imageView = (SimpleDraweeView) bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_cover);
            FeedTemplateImpl.loadCoverImage(getContext(), book.cover, holder, paused, feedModel);
            TextView titleView1 = (TextView) bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_title);
            if(titleView1 != null){
                titleView1.setText(book.title);
                titleView1.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_header_refresh_result_text_color));
            }
            TextView desc1View = (TextView) bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_desc_1);
            // Descriptions are set only when non-empty, so an empty one keeps the view's current
            // text and color.
            if (desc1View != null && !TextUtils.isEmpty(book.desc1)) {
                desc1View.setText(book.desc1);
                desc1View.setTextColor(getResources().getColor(FeedResources.ColorIds.ad_video_detail_btn));
            }
            TextView desc2View = (TextView) bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_desc_2);
            if (desc2View != null && !TextUtils.isEmpty(book.desc2)) {
                desc2View.setText(book.desc2);
                desc2View.setTextColor(getResources().getColor(FeedResources.ColorIds.ad_video_detail_btn));
            }
            TextView offlineTextView = (TextView) bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_offline);
            if (offlineTextView != null) {
                // GONE rather than INVISIBLE, so the label takes no space for books that are not
                // offline.
                offlineTextView.setVisibility(book.offline ? VISIBLE : GONE);
                offlineTextView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_novel_na_offline));
            }

            // The position given to the listener is 1-based: the first row gets 1, the second gets
            // 2.
            bookItem.setOnClickListener(new FeedNovelBookshelfItemClickListener(this, book, dataBookShelf, feedModel, i + 1));
            bookItem.setVisibility(VISIBLE);

            View divider = bookItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_divider);
            divider.setBackgroundColor(getResources().getColor(FeedResources.ColorIds.feed_novel_na_line));
            // The last shown row's divider becomes INVISIBLE, keeping its space but not drawn.
            // Earlier rows show theirs, which also restores a divider hidden by an earlier bind
            // with fewer books, e.g. one book followed by two.
            if (i == showCount - 1) {
                if (divider != null) {
                    divider.setVisibility(INVISIBLE);
                }
            } else if (divider != null) {
                divider.setVisibility(VISIBLE);
            }
        }

        // Rows beyond showCount are hidden with GONE; rows used again later are made VISIBLE in
        // the loop above.
        for (int i = showCount; i < bookItemViews.size(); i++) {
            bookItemViews.get(i).setVisibility(GONE);
        }
        View moreView = findViewById(FeedResources.IdRes.feed_tpl_novel_bookshelf_more);
        if(moreView != null){
            moreView.setOnClickListener(new FeedNovelBookshelfMoreClickListener(this, dataBookShelf, feedModel));
        }
    }

    void openLink(Context context, String target) {
        // A null context or an empty target makes this a silent no-op.
        if (context == null || TextUtils.isEmpty(target)) {
            return;
        }
        FeedState.getFeedContext().invokeCommand(getContext(), target);
    }

    void reportClick(FeedBaseModel feedModel, int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "feed");
        params.put("type", "click");
        params.put("page", "novel_list");
        params.put("source", "shujia");
        // A negative pos leaves out the value key; 0 and above are sent as their decimal string.
        if (pos >= 0) {
            params.put("value", String.valueOf(pos));
        }
        // Every call sends the same four fixed parameters, and only value varies.
        FeedState.getFeedContext().onUbcEvent("528", params, "feed");
    }

}
