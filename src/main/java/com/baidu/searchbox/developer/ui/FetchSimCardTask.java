/*
 * Background step of the SIM fetch: it asks SimCardManager to fetch operator info, reads the
 * stored result after the call returns, and posts it to the UI thread, where ShowSimCardResultTask
 * opens the result dialog.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.util.Utility;

public class FetchSimCardTask implements Runnable {
    public final FetchSimCardListener owner;

    public FetchSimCardTask(FetchSimCardListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        SimCardManager.getInstance().fetchOperatorInfo();
        OperatorInfo si = SimCardManager.getInstance().getOperatorInfo();
        Utility.runOnUiThread(new ShowSimCardResultTask(this, si));
    }
}
