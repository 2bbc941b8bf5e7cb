package com.baidu.searchbox.plugins;

import android.content.Intent;

/**
 * 分享页的绘制监听器
 */
public class ShareViewDrawListener implements PluginShareView.DrawDispatchListener {

    public final PluginShareActivity activity;
    public final Intent intent;

    public ShareViewDrawListener(PluginShareActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFirstDrawDispatched() {
        // Posted to the handler rather than run inside the draw, so the share starts after the
        // first frame has been dispatched.
        PluginShareActivity.getHandler(activity).post(new PluginShareTask(this));
    }
}
