/*
 * Adapts a suggestion cursor to the search source row interface: each getter reads one named
 * column of the cursor's current row through getColumn, and counting, moving and closing pass to
 * the cursor. With no cursor, or after close, the entry reports no rows, does not move and every
 * getter returns null, so a subclass need only pass a query and a cursor that may be null.
 */
package com.baidu.searchbox.search.appsearch;

import android.app.SearchManager;
import android.database.Cursor;

/**
 * Suggestion rows of one source read from a cursor of the standard suggestion columns
 * (SearchManager.SUGGEST_COLUMN_*). Without a cursor there are no rows. The description is the
 * query the rows answer.
 */
public abstract class BaseEntry extends SearchSourceBase {
    public final Cursor mCursor;

    public BaseEntry(String suggestion, Cursor cursor) {
        super(suggestion);
        this.mCursor = cursor;
    }

    /**
     * Null when there is no cursor, after close, when the cursor lacks the column, or when the
     * cursor is not on a row; a fresh cursor sits at position -1, so getters give null until
     * moveToNext has been called once, and past the last row (position equal to the count) they
     * give null again.
     */
    private String getColumn(String name) {
        if (mCursor == null || mClosed) {
            return null;
        }
        int index = mCursor.getColumnIndex(name);
        if (index < 0 || mCursor.getPosition() < 0 || mCursor.getPosition() >= mCursor.getCount()) {
            return null;
        }
        return mCursor.getString(index);
    }

    @Override
    public void close() {
        // The flag is set before the cursor closes so that the getters and moves stop touching it,
        // and it is set even when there is no cursor.
        mClosed = true;
        if (mCursor != null) {
            mCursor.close();
        }
    }

    @Override
    public int getCount() {
        return mCursor == null || mClosed ? 0 : mCursor.getCount();
    }

    @Override
    public int getPosition() {
        return mCursor == null ? -1 : mCursor.getPosition();
    }

    @Override
    public boolean moveToNext() {
        // False once closed, which ends a caller's row loop.
        return mCursor != null && !mClosed && mCursor.moveToNext();
    }

    @Override
    public void moveToPosition(int position) {
        if (mCursor != null && !mClosed) {
            mCursor.moveToPosition(position);
        }
    }

    @Override
    public String getShortcutId() {
        return getColumn(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
    }

    @Override
    public String getSuggestAction() {
        return getColumn(SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
    }

    @Override
    public String getSuggestDataMimeType() {
        return getColumn("suggest_intent_data_mime_type");
    }

    @Override
    public String getSuggestFlags() {
        return getColumn(SearchManager.SUGGEST_COLUMN_FLAGS);
    }

    @Override
    public String getSuggestIcon() {
        return getColumn(SearchManager.SUGGEST_COLUMN_ICON_1);
    }

    @Override
    public String getSuggestIconResource() {
        return getColumn(SearchManager.SUGGEST_COLUMN_ICON_2);
    }

    @Override
    public String getSuggestIntentAction() {
        return getColumn(SearchManager.SUGGEST_COLUMN_INTENT_ACTION);
    }

    @Override
    public String getSuggestIntentComponent() {
        return getColumn("suggest_intent_component");
    }

    @Override
    public String getSuggestIntentExtraData() {
        return getColumn(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA);
    }

    @Override
    public String getSuggestLastModified() {
        return getColumn(SearchManager.SUGGEST_COLUMN_LAST_ACCESS_HINT);
    }

    @Override
    public String getSuggestPackageName() {
        return getColumn("suggest_package_name");
    }

    @Override
    public String getSuggestSelectionArgs() {
        return getColumn(SearchManager.SUGGEST_COLUMN_INTENT_DATA);
    }

    @Override
    public String getSuggestText() {
        return getColumn(SearchManager.SUGGEST_COLUMN_TEXT_1);
    }
}
