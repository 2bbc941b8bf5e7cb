/*
 * Click handler on the debug panel that opens the AB test details screen with the panel view's
 * context.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.developer.DebugAbTestActivity;
import com.baidu.searchbox.util.Utility;

/**
 * Debug button that opens the AB test configuration details.
 */
public class AbTestDetailListener implements View.OnClickListener {
    public final DebugPanelView host;

    public AbTestDetailListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // startActivitySafely is used so that a failed launch goes through its handling instead of
        // the raw startActivity call.
        Utility.startActivitySafely(host.getContext(), new Intent(host.getContext(), DebugAbTestActivity.class));
    }
}
