/*
 * Transaction callback that, once a history write finishes, sends a change notification on
 * ComicProvider.HISTORY_URI through notifyTableChanged.
 */
package com.baidu.searchbox.comic.db;

import com.baidu.searchbox.sync.core.db.BaseSyncDatabase;

public final class HistoryChangeListener implements BaseSyncDatabase.TransactionListener {

    @Override
    public void onFinished() {
        ComicDao.notifyTableChanged("comic_history");
    }

}
