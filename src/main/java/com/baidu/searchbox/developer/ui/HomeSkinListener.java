package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.theme.skin.SkinCenterNewActivity;
import com.baidu.searchbox.util.Utility;

/**
 * Debug button that opens the skin center, where the home screen's skin is changed.
 */
public class HomeSkinListener implements View.OnClickListener {
    public final DebugPanelView host;

    public HomeSkinListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Utility.startActivitySafely(host.getContext(), new Intent(host.getContext(), SkinCenterNewActivity.class));
    }
}
