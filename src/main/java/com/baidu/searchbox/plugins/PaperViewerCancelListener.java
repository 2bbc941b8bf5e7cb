package com.baidu.searchbox.plugins;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框点击监听器，转由其他应用打开
 */
public class PaperViewerCancelListener implements DialogInterface.OnClickListener {
    public final PluginPaperViewerActivity activity;
    public final Intent intent;

    public PaperViewerCancelListener(PluginPaperViewerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Whichever button this is attached to, the click opens the intent in other apps. The dialog
     * and button index are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PluginPaperViewerActivity.openInOtherApps(activity, intent);
    }
}
