/*
 * Carries one DatabaseTransaction from FeatureDBControl.executeWithListener onto the executor
 * thread, runs it against the owner's writable database and then notifies the optional listener.
 */
package com.baidu.searchbox.database;

import com.baidu.titan.runtime.Interceptable;

public class TransactionRunnable implements Runnable {
    public static Interceptable $ic = null;
    public final FeatureDBControl owner;
    public final FeatureDBControl.OnFinishedListener listener;
    public final DatabaseTransaction transaction;

    public TransactionRunnable(FeatureDBControl featureDBControl, DatabaseTransaction databaseTransaction, FeatureDBControl.OnFinishedListener onFinishedListener) {
        this.owner = featureDBControl;
        this.transaction = databaseTransaction;
        this.listener = onFinishedListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45376, this) == null) {
            // The writable database is obtained here on the executor thread; the listener fires
            // only when the transaction reports success and a listener was given, so it never
            // hears of failures.
            this.transaction.run(this.owner.mOpenHelper.getWritableDatabase());
            if (!this.transaction.isSuccessful() || this.listener == null) {
                return;
            }
            this.listener.onFinished();
        }
    }
}
