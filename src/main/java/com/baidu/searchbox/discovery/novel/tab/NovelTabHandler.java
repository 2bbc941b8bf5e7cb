/*
 * Handler that turns shelf request results into calls on the bookshelf tab. Message 1 carries a
 * BookListResponse from TabResponseListener, message 2 marks a failed request, and message 3 comes
 * from ShelfResponseListener after the welfare data has been cached.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.story.data.BookListResponse;

public class NovelTabHandler extends Handler {

    public final NovelBookShelfTab bookShelfTab;

    public NovelTabHandler(NovelBookShelfTab bookShelfTab) {
        this.bookShelfTab = bookShelfTab;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The success update is skipped if the tab has no context or obj is not a
                // BookListResponse.
                if (bookShelfTab.getContext() != null) {
                    if(msg.obj instanceof BookListResponse) {
                        NovelBookShelfTab.callOnRefreshSuccess(bookShelfTab, (BookListResponse) msg.obj);
                    }
                }
                break;
            case 2:
                NovelBookShelfTab.updateHeaderResultFrom(bookShelfTab, false, null);
                break;
            // Case 3 has no break, so after updating the welfare layout it also runs the default
            // header update with false and null.
            case 3:
                NovelBookShelfTab.callUpdateWelfareLayout(bookShelfTab);
            default:
                NovelBookShelfTab.updateHeaderResultFrom(bookShelfTab, false, null);
                break;
        }
    }
}
