/*
 * Opens DebugRNActivity on click; both the intent's target and the launch use the application
 * context from AppContextHolder rather than the held activity, and the launch goes through
 * Utility.startActivitySafely.
 */
package com.baidu.searchbox.developer;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public class OpenRNDebugClickListener implements View.OnClickListener {
    public final DebugPluginThirdActivity activity;
    public OpenRNDebugClickListener(DebugPluginThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(AppContextHolder.getAppContext(),
                DebugRNActivity.class);
        Utility.startActivitySafely(AppContextHolder.getAppContext(),
                intent);
    }
}
