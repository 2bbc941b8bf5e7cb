/*
 * Shows the SIM operator info that SimCardManager currently holds in its cache, by handing it to
 * showSimCardResult of the owning SimCardTestListener.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;

public class CachedSimCardListener implements View.OnClickListener {
    public final SimCardTestListener owner;

    public CachedSimCardListener(SimCardTestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // This path runs directly on the click thread, unlike the fetch button, which goes through
        // a background task first.
        OperatorInfo si = SimCardManager.getInstance().getCachedOperatorInfo();
        SimCardTestListener.showSimCardResult(owner, si);
    }
}
