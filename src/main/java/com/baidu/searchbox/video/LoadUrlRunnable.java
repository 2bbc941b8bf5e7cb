/*
 * Runnable that opens the stored URL in the stored context through the shared loadUrl utility,
 * with both of its boolean options set to false, at whatever point it is posted.
 */
package com.baidu.searchbox.video;

import android.content.Context;

import com.baidu.searchbox.util.Utility;

public final class LoadUrlRunnable implements Runnable {

    public final Context context;
    public final String url;

    public LoadUrlRunnable(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        Utility.loadUrl(context, url, false, false);
    }
}
