/*
 * UI-thread step of the SIM fetch that shows the fetched operator info in the result dialog.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.libsimcard.model.OperatorInfo;

public class ShowSimCardResultTask implements Runnable {
    public final FetchSimCardTask owner;
    public final OperatorInfo simCardInfo;

    public ShowSimCardResultTask(FetchSimCardTask owner, OperatorInfo simCardInfo) {
        this.owner = owner;
        this.simCardInfo = simCardInfo;
    }

    @Override
    public void run() {
        // owner.owner.owner walks from this task to FetchSimCardListener and then to the
        // SimCardTestListener that opened the test dialog.
        SimCardTestListener.showSimCardResult(owner.owner.owner, simCardInfo);
    }
}
