/*
 * Debug click action that asks the NtpTimeManager singleton to synchronize its time, passing no
 * arguments.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.developer.ntp.NtpTimeManager;

public class NtpSyncClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public NtpSyncClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        NtpTimeManager.getInstance().syncTime();
    }
}
