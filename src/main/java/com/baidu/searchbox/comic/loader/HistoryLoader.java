/*
 * Loads reading-history entries on a background thread, most recently read first, and leaves out
 * entries older than thirty days, handing those to ComicDao for removal. deliverResult and
 * onCanceled route through storeResult and cancelResult, while mCursor and mOldCursor separate the
 * latest query's cursor from the one behind the delivered list. Each query cursor stays open with
 * a ForceLoadContentObserver attached, so a change at the history URI starts a reload. A cursor is
 * closed only when a newer delivery replaces it, when its load is canceled, or on reset.
 */
package com.baidu.searchbox.comic.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.db.ComicProvider;
import com.baidu.searchbox.comic.db.HistoryDatabase;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史数据异步加载
 */
public class HistoryLoader extends  AsyncTaskLoader<List<ComicChapterManager>> {

	/**
	 * Cursor whose rows built the last delivered list.
	 */
	public Cursor mOldCursor;
	/**
	 * Cursor from the most recent query, written on the loader thread before that result is
	 * delivered or canceled.
	 */
	public Cursor mCursor;
    public List<ComicChapterManager> mData;
	public ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

    public HistoryLoader(Context context) {
        super(context);
    }

    @Override
	public void deliverResult(List<ComicChapterManager> data) {
		storeResult(data);
    }

    @Override
	public List<ComicChapterManager> loadInBackground() {
		return loadData();
    }


	public List<ComicChapterManager> loadData() {
		List<ComicChapterManager> dataList = new ArrayList<ComicChapterManager>();
		List<ComicChapterManager> deleteList = new ArrayList<ComicChapterManager>();
		// Read once before the query so every row is aged against the same instant.
		long currentTime = System.currentTimeMillis();
		Cursor cursor = getContext().getContentResolver().query(
				ComicProvider.HISTORY_URI, HistoryDatabase.HISTORY_COLUMNS,
				null, null, "last_read_time desc");
		mCursor = cursor;
		if (cursor != null) {
			cursor.registerContentObserver(mObserver);
			if (cursor.getCount() != 0) {
				dataList = new ArrayList<ComicChapterManager>();
				try {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						ComicChapterManager comic = ComicDao
								.readHistoryItem(cursor);
						// sourceUrl is parsed as a millisecond timestamp; a row 31 days old gives
						// 2,678,400,000 > 2,592,000,000 and goes to deleteList, while one 29 days
						// old is shown.
						long createTime = Long.parseLong(comic.sourceUrl);
						// 超过30天的记录不展示
						if (currentTime - createTime > 2592000000L) {
							deleteList.add(comic);
						} else {
							dataList.add(comic);
						}
						cursor.moveToNext();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
		}
		// Also runs when the cursor is null or empty, with an empty list.
		ComicDao.removeAllFromShelf(deleteList);

		// Never null: a missing cursor or zero rows gives an empty list.
		return dataList;
	}

    @Override
    protected void onStartLoading() {
        // Re-delivers the cached list without a new query; a load runs only when nothing is
        // cached, as on first start or after reset.
        if (mData != null) {
            storeResult(mData);
        } else {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
	public void onCanceled(List<ComicChapterManager> data) {
		// The abandoned load's cursor is closed unless it also backs the delivered list, and
		// mCursor falls back so storeResult compares against the right cursor.
		if (mCursor != mOldCursor) {
			Utility.closeSafely(mCursor);
			mCursor = mOldCursor;
		}
        cancelResult(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
	protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Reset the other resources
        if (mData != null) {
			mData = null;
        }
		releaseCursors();
    }

	private void releaseCursors() {
		Utility.closeSafely(mCursor);
		Utility.closeSafely(mOldCursor);
		mCursor = null;
		mOldCursor = null;
	}

	public void cancelResult(List<ComicChapterManager> data) {
		super.onCanceled(data);
    }
    
    public void storeResult(List<ComicChapterManager> data) {
		// After reset the result is dropped and both cursors closed, so mData ends null and
		// isStarted blocks delivery.
		if (isReset()) {
			if (data != null) {
				data = null;
			}
			releaseCursors();
        }
        mData = data;

		// Closes the previous cursor only when a new one replaced it; without this, each reload
		// would leave one cursor open.
		if (mOldCursor != null && mOldCursor != mCursor
				&& !mOldCursor.isClosed()) {
			mOldCursor.close();
		}
		mOldCursor = mCursor;

        // While stopped the list waits in mData until onStartLoading delivers it.
        if (isStarted()) {
			super.deliverResult(data);
        }
    }
}
