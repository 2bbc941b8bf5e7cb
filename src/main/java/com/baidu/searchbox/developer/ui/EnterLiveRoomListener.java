/*
 * Click handler on the debug panel that opens LiveActivity with the panel view's context.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.liveshow.view.LiveActivity;
import com.baidu.searchbox.util.Utility;

/**
 * Debug button that opens the live room screen.
 */
public class EnterLiveRoomListener implements View.OnClickListener {
    public final DebugPanelView host;

    public EnterLiveRoomListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and has no extras, so the live screen opens in its default state.
        Utility.startActivitySafely(host.getContext(), new Intent(host.getContext(), LiveActivity.class));
    }
}
