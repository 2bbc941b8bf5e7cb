/*
 * Runnable that flushPending hands off so that its snapshot of pending records is appended to the
 * traffic file through NetTrafficStore.flushRecords.
 */
package com.baidu.searchbox.util.nettraffic;

import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SaveRecordsTask implements Runnable {
    public static Interceptable $ic;
    public final NetTrafficStore owner;
    public final List records;
    public SaveRecordsTask(NetTrafficStore owner, List records) {
        this.owner = owner;
        this.records = records;
    }
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10674, this) == null) {
            NetTrafficStore.flushRecords(owner, records);
        }
    }
}
