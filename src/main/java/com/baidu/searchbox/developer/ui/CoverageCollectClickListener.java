/*
 * Click handler that logs the request and then triggers coverage-report collection through the
 * static DebugBasicOpTab.collectCoverageReport, so the stored owner is not needed for the call.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.common.logging.Log;

public class CoverageCollectClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;

    public CoverageCollectClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.d("DebugBasicOpTab", "User click to collect coverage report");
        DebugBasicOpTab.collectCoverageReport();
    }
}
