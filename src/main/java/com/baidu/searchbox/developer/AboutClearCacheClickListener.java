/*
 * Deletes the crash file kept in the external storage root when clicked, then restarts the app;
 * when no crash file exists it disables the clicked view instead.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.AppRestarter;

import java.io.File;

public class AboutClearCacheClickListener implements View.OnClickListener {
    public final Activity activity;

    public AboutClearCacheClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final File sd_root = Environment.getExternalStorageDirectory();
        File crashfile = new File(sd_root, AppConfig.getCrashFileName());
        // A missing file disables the view for good, and a failed delete does nothing at all.
        if (!crashfile.exists()) {
            v.setEnabled(false);
            return;
        }
        if (crashfile.delete()) {
            AppRestarter.restart(v.getContext(), true);
        }
    }
}
