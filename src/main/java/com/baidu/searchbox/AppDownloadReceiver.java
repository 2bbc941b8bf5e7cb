/*
 * Broadcast receiver registered with the main activity. When an app download completes, it asks
 * the download manager to show its success hint for that download.
 */
package com.baidu.searchbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.titan.runtime.Interceptable;

public class AppDownloadReceiver extends BroadcastReceiver {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final MainActivity activity;

    public AppDownloadReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(9524, this, context, intent) == null) {
            if (MainActivity.DEBUG) {
                Log.v("MainActivity", "app download complete receiver");
            }

            String action = intent.getAction();
            // Any other action, and an intent with no action at all, is ignored.
            if (action != null && "com.baidu.searchbox.download.APP_COMPLETE".equals(action)) {
                // A missing download_id extra yields -1, which is still passed on. The primitive
                // long is boxed into a Long here.
                Long id = intent.getLongExtra("download_id", -1L);
                SearchBoxDownloadManager.getInstance(context).appSuccessHint(id, context, intent);
            }
        }
    }
}
