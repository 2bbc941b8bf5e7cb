/*
 * Starts DebugPluginCenterActivity with an explicit intent. The stored activity serves as the
 * intent's context and also launches it.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 打开插件中心调试页面
 */
public class OpenPluginCenterListener implements View.OnClickListener {

    public final Activity activity;

    public OpenPluginCenterListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DebugPluginCenterActivity.class);
        activity.startActivity(intent);
    }
}
