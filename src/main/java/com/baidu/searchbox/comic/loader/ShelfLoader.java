/*
 * Loads the comic shelf on a background thread, newest create_time first, into a list of
 * ComicChapterManager items. Lifecycle and cursor handling match HistoryLoader: storeResult
 * records the delivered list and closes the replaced cursor, onCanceled closes an abandoned load's
 * cursor, and onReset releases both. The query cursor stays open with a ForceLoadContentObserver,
 * so a change at the shelf URI starts a new load.
 */
package com.baidu.searchbox.comic.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.db.ComicProvider;
import com.baidu.searchbox.comic.db.ShelfDatabase;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架数据异步加载
 */
public class ShelfLoader extends AsyncTaskLoader<List<ComicChapterManager>> {

	public Cursor mOldCursor;
	public Cursor mCursor;
	public List<ComicChapterManager> mData;
	public ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

	public ShelfLoader(Context context) {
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


	public List<ComicChapterManager> loadData(){
		List<ComicChapterManager> readList = new ArrayList<ComicChapterManager>();
		// No selection is passed, so the provider returns every shelf row; a null cursor leaves
		// readList empty.
		Cursor cursor = getContext().getContentResolver().query(
				ComicProvider.SHELF_URI, ShelfDatabase.SHELF_COLUMNS,
				null,null, "create_time desc");
		// Kept so storeResult or onCanceled can tell this cursor from the one behind the delivered
		// list.
		mCursor = cursor;
		if (cursor != null) {
			// The observer only fires while the cursor is open, which is why loadData leaves it
			// unclosed.
			cursor.registerContentObserver(mObserver);
			if (cursor.getCount() != 0) {
				readList = new ArrayList<ComicChapterManager>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ComicChapterManager comic = ComicDao
							.readShelfItem(cursor);
					readList.add(comic);
					cursor.moveToNext();
				}
			}
		}

		return readList;
	}
 
    @Override
    protected void onStartLoading() {
        // A cached list is handed back as is; only an empty cache starts a query.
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
		// Closes the canceled load's cursor when it differs from the delivered one, then points
		// mCursor back at the delivered cursor.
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
		// A result arriving after reset is discarded and both cursors closed.
		if (isReset()) {
			if (data != null) {
				data = null;
			}
			releaseCursors();
        }
        mData = data;

		// Closing the replaced cursor here keeps one open cursor per delivered list.
		if (mOldCursor != null && mOldCursor != mCursor
				&& !mOldCursor.isClosed()) {
			mOldCursor.close();
		}
		mOldCursor = mCursor;

        // Delivery waits for a started loader; otherwise mData holds the list for onStartLoading.
        if (isStarted()) {
			super.deliverResult(data);
        }
    }
}
