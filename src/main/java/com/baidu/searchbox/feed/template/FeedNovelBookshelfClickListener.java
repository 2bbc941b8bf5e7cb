/*
 * Click handler for a whole novel bookshelf card. A click opens the shelf's command through the
 * bookshelf view, then reports the click on the feed model at position 0.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataBookShelf;

/**
 * Perform novel bookshelf action.
 */
public class FeedNovelBookshelfClickListener implements View.OnClickListener {
    /**
     * The bookshelf view supplies the context for opening the link and also receives the click
     * report.
     */
    public final FeedNovelBookshelfView bookshelfView;
    public final FeedItemDataBookShelf novelItem;
    public final FeedBaseModel feedItem;

    public FeedNovelBookshelfClickListener(FeedNovelBookshelfView bookshelfView, FeedItemDataBookShelf novelItem, FeedBaseModel feedItem) {
        this.bookshelfView = bookshelfView;
        this.novelItem = novelItem;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        bookshelfView.openLink(bookshelfView.getContext(), novelItem.shelfCmd);
        bookshelfView.reportClick(feedItem, 0);
    }
}
