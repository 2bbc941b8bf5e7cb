/*
 * Loads the favorite items from a database cursor on a background thread and turns them into a
 * list. It keeps the cursor behind the latest delivered result and closes the one it replaces.
 * Both cursors are closed on reset or cancel. onStartLoading redelivers any cached list and then
 * starts a fresh query.
 */
package com.baidu.searchbox.video.favorite;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.baidu.searchbox.util.Utility;

import java.util.List;

public class VideoFavoriteLoader extends AsyncTaskLoader<List<VideoFavoriteItem>> {

    public List<VideoFavoriteItem> result;

    public Context mContext;

    /**
     * Volatile because it is written on the loader thread in loadFavorites and read in setResult.
     */
    public volatile Cursor cursor;

    /**
     * Cursor behind the result that is being shown now.
     */
    public Cursor lastCursor;


    public VideoFavoriteLoader(Context context) {
        super(context);
        mContext = context;
    }

    protected Cursor queryCursor() {
        return VideoFavoriteDBControl.getInstance(mContext).getFavoritesCursor();
    }

    public List<VideoFavoriteItem> loadFavorites() {
        cursor = queryCursor();
        // A null cursor yields a null list.
        return cursor == null ? null : VideoFavoriteItem.fromCursor(cursor);
    }

    @Override
    public void deliverResult(List<VideoFavoriteItem> data) {
        setResult(data);
    }

    public void setResult(List<VideoFavoriteItem> data) {
        // After a reset nothing is delivered, and the cursors are closed instead.
        if (isReset()) {
            closeCursors();
        } else {
            result = data;
            // Closes the previous cursor only when a different one replaces it and it is still
            // open.
            if (lastCursor != null && lastCursor != cursor && !lastCursor.isClosed()) {
                lastCursor.close();
            }
            lastCursor = cursor;
            // The result is stored even while stopped, but is handed on only while started.
            if (isStarted()) {
                super.deliverResult(data);
            }
        }
    }

    @Override
    protected void onStartLoading() {
        // Shows the cached list at once; forceLoad then queries again.
        if (result != null) {
            setResult(result);
        }
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(List<VideoFavoriteItem> data) {
        cancelResult(data);

    }

    public void cancelResult(List<VideoFavoriteItem> data) {
        // Closes both cursors, including the one behind the result already shown.
        closeCursors();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels a running load before the cursors are closed.
        onStopLoading();
        closeCursors();
    }

    @Override
    public List<VideoFavoriteItem> loadInBackground() {
        return loadFavorites();
    }

    private void closeCursors()  {
        Utility.closeSafely(cursor);
        Utility.closeSafely(lastCursor);
        // Nulled so that a later setResult or close finds nothing to close again.
        cursor = null;
        lastCursor = null;
    }

}
