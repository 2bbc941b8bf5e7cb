/*
 * Runnable posted by DownloadDispatcher that, when run, opens DownloadActivity using the context
 * captured at construction.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.downloads.ui.DownloadActivity;

/**
 * 跳转到下载页面
 */

public class DownloadPageJumper implements Runnable {
    public final DownloadDispatcher owner;

    public final Context context;

    public DownloadPageJumper(DownloadDispatcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        if (DownloadDispatcher.DEBUG) {
            Log.e("dht", "跳转到正在下载页面");
        }
        Intent intent = new Intent(context, DownloadActivity.class);
        // Passing false for EXTRA_ENTER_COMPLETED_TAB asks DownloadActivity not to open on its
        // completed tab.
        intent.putExtra("EXTRA_ENTER_COMPLETED_TAB", false);
        context.startActivity(intent);
    }
}
