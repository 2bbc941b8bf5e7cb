/*
 * Click handler for the bookshelf card's more control. Its onClick matches the shelf-level
 * listener: it opens shelfCmd through the bookshelf view, then reports the click at position 0.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;

/**
 * Perform novel bookshelf more action.
 */
public class FeedNovelBookshelfMoreClickListener implements View.OnClickListener{
    public final FeedNovelBookshelfView bookshelfView;
    public final FeedItemDataBookShelf novelItem;
    public final FeedBaseModel feedItem;

    public FeedNovelBookshelfMoreClickListener(FeedNovelBookshelfView bookshelfView, FeedItemDataBookShelf novelItem, FeedBaseModel feedItem) {
        this.bookshelfView = bookshelfView;
        this.novelItem = novelItem;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // shelfCmd goes to openLink as it is, null or empty included.
        bookshelfView.openLink(bookshelfView.getContext(), novelItem.shelfCmd);
        bookshelfView.reportClick(feedItem, 0);
    }
}
