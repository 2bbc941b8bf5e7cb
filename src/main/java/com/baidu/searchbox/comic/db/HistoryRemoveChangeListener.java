/*
 * Reports a change in the comic_history table to ComicDao whenever onFinished is called on this
 * listener.
 */
package com.baidu.searchbox.comic.db;

import com.baidu.searchbox.sync.core.db.BaseSyncDatabase;

public final class HistoryRemoveChangeListener implements BaseSyncDatabase.TransactionListener {
    @Override
    public void onFinished() {
        ComicDao.notifyTableChanged("comic_history");
    }
}
