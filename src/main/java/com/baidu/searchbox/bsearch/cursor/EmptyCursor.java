/*
 * Answers zero rows and zero columns, so any move fails and callers that iterate it see nothing;
 * the getters give only neutral defaults.
 */
package com.baidu.searchbox.bsearch.cursor;

import android.database.AbstractCursor;

/**
 * A cursor with no columns and no rows: what a local search gives when nothing can match.
 */
public class EmptyCursor extends AbstractCursor {
    @Override
    public int getCount() {
        // With a count of 0, moveToFirst returns false, so these getters are reached only by
        // callers that skip the move check.
        return 0;
    }

    @Override
    public String[] getColumnNames() {
        return new String[0];
    }

    @Override
    public String getString(int column) {
        return null;
    }

    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public int getInt(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    @Override
    public boolean isNull(int column) {
        return true;
    }
}
