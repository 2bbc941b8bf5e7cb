package com.baidu.searchbox.plugins;

/**
 * 为分享页窗口设置触摸监听
 */
public class ShareWindowTouchSetter implements Runnable {

    public final PluginShareTask shareTask;

    public ShareWindowTouchSetter(PluginShareTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void run() {
        // The activity itself receives touches on the whole decor view, so it must implement
        // OnTouchListener.
        shareTask.viewListener.activity.getWindow().getDecorView().setOnTouchListener(shareTask.viewListener.activity);
    }
}
