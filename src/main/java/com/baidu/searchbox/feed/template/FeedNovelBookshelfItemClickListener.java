/*
 * Click handler for one book on a novel bookshelf card. It opens the book's own command, or the
 * shelf's command when the book has none, and reports the click with the book's position.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf.FeedItemDataBook;

/**
 * Perform novel bookshelf item action.
 */
public class FeedNovelBookshelfItemClickListener implements View.OnClickListener {
    public final FeedNovelBookshelfView bookshelfView;
    public final FeedItemDataBook novelInfo;
    public final FeedItemDataBookShelf novelItem;
    public final FeedBaseModel feedItem;
    public final int position;

    public FeedNovelBookshelfItemClickListener(FeedNovelBookshelfView bookshelfView, FeedItemDataBook novelInfo, FeedItemDataBookShelf novelItem, FeedBaseModel feedItem, int position) {
        this.bookshelfView = bookshelfView;
        this.novelInfo = novelInfo;
        this.novelItem = novelItem;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = null;
        // TextUtils.isEmpty treats null and "" alike, so a book whose cmd is either falls back to
        // shelfCmd, which is passed on as it is.
        if (!TextUtils.isEmpty(novelInfo.cmd)) {
            url = novelInfo.cmd;
        } else {
            url = novelItem.shelfCmd;
        }
        bookshelfView.openLink(bookshelfView.getContext(), url);
        // position is the value given at construction, unlike the shelf-level listeners, which
        // always report 0.
        bookshelfView.reportClick(feedItem, position);
    }
}
