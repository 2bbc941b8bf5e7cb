/*
 * Runnable that executes one queued Transaction against the shared writable database.
 * runTransactionAsync submits it to the single-thread executor, so run happens on that thread.
 */
package com.baidu.searchbox.aps.base.db;

public class TransactionRunner implements Runnable {
    private final PluginControl control;
    private final Transaction transaction;

    public TransactionRunner(PluginControl control, Transaction transaction) {
        this.control = control;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        transaction.execute(PluginControl.sHelper.getWritableDatabase());
    }
}
