/*
 * Loads a locally stored hybrid template into the activity's web view. It falls back to
 * loadH5OrErrorPage when the file is missing, the template id is empty, the local version is not
 * newer than mErrorVersion, or mErrorVersion cannot be parsed. Nothing runs if the web view is
 * null or destroyed; otherwise endLoadHybrid follows either outcome.
 */
package com.baidu.searchbox.home;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class LocalTemplateLoader implements Runnable {
    public final HybridActivity activity;
    public final String baseDir;

    public LocalTemplateLoader(HybridActivity activity, String baseDir) {
        this.activity = activity;
        this.baseDir = baseDir;
    }

    @Override
    public void run() {
        if (this.activity.mWebView != null && !this.activity.mWebView.getWebView().isDestroyed()) {
            String str = this.baseDir + File.separator + this.activity.mTemplateModuleName + File.separator;
            // Example: baseDir "/d", module "m", version 5 and id "t" give "/d/m/5/t".
            String templatePath = str + this.activity.mLocalVersion + File.separator + this.activity.mTemplateId;
            boolean exists = new File(templatePath).exists();
            if (exists) {
                // -1 stands for no recorded error version, so any local version above -1 passes
                // the check.
                long j = -1;
                try {
                    if (!TextUtils.isEmpty(this.activity.mErrorVersion)) {
                        j = Long.parseLong(this.activity.mErrorVersion);
                    }
                    // Example: with mErrorVersion "5", local version 5 falls back, while version 6
                    // loads the template.
                    if (TextUtils.isEmpty(this.activity.mTemplateId) || this.activity.mLocalVersion <= j) {
                        this.activity.loadH5OrErrorPage();
                    } else {
                        if (HybridActivity.DEBUG) {
                            Log.e("LightBrowserActivity", "load hybird template ");
                        }
                        // This flag is cleared only on the template path; the fallback branches
                        // leave it unchanged.
                        this.activity.mDownGrade = false;
                        String fileUrl = "file://" + templatePath + this.activity.buildLocalFileParams();
                        if (HybridActivity.DEBUG) {
                            Log.e("LightBrowserActivity", "fileUrl = " + fileUrl);
                        }
                        this.activity.mWebView.loadUrl(fileUrl);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    this.activity.loadH5OrErrorPage();
                }
            } else {
                this.activity.loadH5OrErrorPage();
            }
            this.activity.endLoadHybrid();
        }
    }
}
