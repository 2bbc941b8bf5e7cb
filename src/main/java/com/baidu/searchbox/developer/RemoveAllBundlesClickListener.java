package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;

/**
 * Removes every installed bundle record on a background thread.
 */
public class RemoveAllBundlesClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;

    public RemoveAllBundlesClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (BundleRecord record : RNDBControl.getInstance().getAllBundleRecords()) {
                    BundleModelManager.getInstance().removeBundle(record);
                }
            }
        }).start();
    }
}
