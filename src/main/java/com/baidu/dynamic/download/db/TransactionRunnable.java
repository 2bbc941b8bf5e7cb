/*
 * Lets a DbTransaction run on any thread or executor; the writable database is fetched from
 * APSFileControl.getDbHelper() when run is called.
 */
package com.baidu.dynamic.download.db;

/**
 * A runnable used to run transaction.
 */
public class TransactionRunnable implements Runnable {

    public final APSFileControl control;
    public final DbTransaction transaction;

    public TransactionRunnable(APSFileControl control, DbTransaction transaction) {
        this.control = control;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        transaction.run(APSFileControl.getDbHelper().getWritableDatabase());
    }
}
