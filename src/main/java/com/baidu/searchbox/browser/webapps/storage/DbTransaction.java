package com.baidu.searchbox.browser.webapps.storage;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work on the web apps database that {@link DbHelper#runTransaction} runs in one transaction;
 * it is committed only when {@link #performTransaction} returns true.
 */
public abstract class DbTransaction {
    protected abstract boolean performTransaction(SQLiteDatabase db);
}
