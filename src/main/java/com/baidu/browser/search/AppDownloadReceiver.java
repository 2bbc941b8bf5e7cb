/*
 * Listens for the app-download-complete broadcast and passes the download id, with the context and
 * the intent, to the download manager's success hint. Any other action, or a null action, is
 * ignored.
 */
package com.baidu.browser.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

/** 接收下载完成信息类 */
public class AppDownloadReceiver extends BroadcastReceiver {

    public final LightSearchActivity lightSearchActivity;

    public AppDownloadReceiver(LightSearchActivity lightSearchActivity) {
        this.lightSearchActivity = lightSearchActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LightSearchActivity.DEBUG) {
            Log.v("LightSearchActivity", "app download complete receiver");
        }
        String action = intent.getAction();
        if (action != null && "com.baidu.searchbox.download.APP_COMPLETE".equals(action)) {
            // A missing download_id extra gives -1, which is still passed on as the id.
            Long downId = Long.valueOf(intent.getLongExtra("download_id", -1));
            SearchBoxDownloadManager.getInstance(context).appSuccessHint(downId, context, intent);
        }
    }
}
