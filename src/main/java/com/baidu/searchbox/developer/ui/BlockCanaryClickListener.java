/*
 * Opens the block-canary viewer screen from the debug tab, but only while BlockCanarySwitch
 * reports the feature enabled; otherwise a click does nothing.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.blockcanary.BlockCanarySwitch;

public class BlockCanaryClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;

    public BlockCanaryClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (BlockCanarySwitch.isEnabled()) {
            Intent in = new Intent("com.baidu.searchbox.action.BaiduBlockCanary");
            // NEW_TASK allows the start from whatever context the view holds, and CLEAR_TOP drops
            // activities above an existing instance rather than stacking another.
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addCategory(Intent.CATEGORY_DEFAULT);
            v.getContext().startActivity(in);
        }
    }

}
