/*
 * Base for one unit of database work run inside a transaction; returning true lets runTransaction
 * commit it.
 */
package com.baidu.searchbox.growth.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.config.AppConfig;

/**
 * 在数据库事务中执行的操作
 */
public abstract class DbTransaction {

  public static final boolean DEBUG = AppConfig.isDebug();

  public boolean succeeded = false;

  protected abstract boolean performTransaction(SQLiteDatabase db);
}
