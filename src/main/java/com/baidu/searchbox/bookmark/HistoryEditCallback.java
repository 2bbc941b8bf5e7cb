/*
 * Declares callbacks an implementer supplies for a history editing screen: entering and finishing
 * edit mode, closing the page, action bar setup, receiving the cursor adapter, and the enabled
 * state of trash, delete, move and select-all.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.bookmark.adapter.BookmarkCursorAdapter;

public interface HistoryEditCallback {
    void onEditModeEnter();
    void finishPage();
    void setupPickModeActionBar();
    void setSlideTransition();
    void onEditFinished();
    void onAdapterCreated(BookmarkCursorAdapter adapter);
    void refreshTrashButton(boolean listEmpty);
    void setDeleteEnabled(boolean enabled);
    void setMoveEnabled(boolean enabled);
    void updateSelectAllState(boolean allSelected);
}
