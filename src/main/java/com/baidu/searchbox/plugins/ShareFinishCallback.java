package com.baidu.searchbox.plugins;

/**
 * 分享完成的回调
 */
public class ShareFinishCallback implements PluginShareActivity.FinishCallback {
    public final PluginShareTask shareTask;

    public ShareFinishCallback(PluginShareTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onFinish() {
        // Ends the share activity that started this task.
        shareTask.viewListener.activity.finish();
    }
}
