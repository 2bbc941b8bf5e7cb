/*
 * Declares the view that a favorites loader controller attaches itself to and then feeds with a
 * cursor or an empty state.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.Context;
import android.database.Cursor;

public interface FavorContract {

    interface FavorContractView<T> {
        void attachLoader(T t);

        void clearData();

        Context getContext();

        void showData(Cursor cursor);

        void showEmpty();
    }
}
