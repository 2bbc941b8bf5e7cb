/*
 * Close-icon handler that hides the container, reports a "close_login" click, and marks the
 * bookmark state done.
 */
package com.baidu.searchbox.card.cardmanager;

import android.view.View;

import com.baidu.searchbox.bookmark.BookmarkState;
import com.baidu.searchbox.bookmark.BookmarkStatistics;

public class CloseClickListener implements View.OnClickListener {
    public final BookmarkLoginAndSyncContainer container;

    public CloseClickListener(BookmarkLoginAndSyncContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        this.container.hideContainer();
        BookmarkStatistics.reportFromEvent("FavtabClk", "close_login");
        // markDone runs after hiding, whatever the container's current visibility.
        BookmarkState.getInstance().markDone();
    }
}
