package com.baidu.searchbox.developer;

import android.view.View;

/**
 * Clears the image caches (the pipeline's and the sdcard image folder) off the UI thread; a toast
 * tells when it is done.
 */
public class InitClearCacheClickListener implements View.OnClickListener {
    public final AboutSettingsActivity activity;

    public InitClearCacheClickListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ImageCacheClearTask(this, activity)).start();
    }
}
