package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.pushservice.PushManager;

/**
 * Debug button that unbinds the app from the push service.
 */
public class PushUnbindListener implements View.OnClickListener {
    public final DebugPanelView host;

    public PushUnbindListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PushManager.stopWork(host.getContext().getApplicationContext());
    }
}
