/*
 * Downloads a shortcut icon and creates the shortcut with it in the background;
 * CloudShortcutSpUtil queues it when a protocol entry carries an icon URL.
 */
package com.baidu.searchbox.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.ShortcutUtils;

/**
 * 创建快捷方式的后台任务
 */
public final class ShortcutCreateTask implements Runnable {

    public final Context context;

    public final String url;

    public final String protocol;

    public final String text;

    public final Intent intent;

    public final CloudShortcutSpUtil.ShortCutType type;

    public ShortcutCreateTask(final Context context, final String url, final String protocol,
        final String text, final Intent intent, final CloudShortcutSpUtil.ShortCutType type) {

        this.context = context;
        this.url = url;
        this.protocol = protocol;
        this.text = text;
        this.intent = intent;
        this.type = type;
    }

    @Override
    public void run() {

        // The download runs on this worker thread. A null bitmap or a failed creation leaves the
        // saved version untouched, so the next parse attempts the shortcut again.
        Bitmap bitmap = BitmapUtils.downloadBitmap(context, 1, url);
        if (bitmap != null
            && ShortcutUtils.createShortcut(context, protocol, text, bitmap, intent, type)) {
            // The version is saved first and the hint shown second, the same order used when no
            // icon URL is given.
            CloudShortcutSpUtil.updateVersion(context, type);
            CloudShortcutSpUtil.onShortcutCreated(context, type);
        }
    }
}
