package com.baidu.searchbox.comic.db;

import com.baidu.searchbox.sync.data.db.FeedDataManager;

public final class HistoryChangeListener implements FeedDataManager.TransactionListener {

    @Override
    public void onFinished() {
        ComicDao.notifyTableChanged("comic_history");
    }

}
