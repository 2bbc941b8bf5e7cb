/*
 * Runnable posted by BdJsErrorPagExt that reloads the bridge's web view, unless an enabled
 * ERRORPAGESEARCH feature reports that the page should be filtered.
 */
package com.baidu.browser.sailor.feature.errorpage;

import com.baidu.browser.sailor.feature.webfilter.WebViewFilter;
import com.baidu.browser.sailor.platform.BdSailorPlatform;
import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;

public class ReloadPageTask implements Runnable {
    public final BdJsErrorPagExt ext;

    public ReloadPageTask(BdJsErrorPagExt ext) {
        this.ext = ext;
    }

    @Override
    public void run() {
        boolean isNeedFilter = false;
        // An absent or disabled feature leaves isNeedFilter false, so the page reloads.
        SailorFeature feature = BdSailorPlatform.getFeatureCenter().getFeatureByName("ERRORPAGESEARCH");
        if (feature != null && feature.isEnable()) {
            // Assumes the feature registered under this name is a WebViewFilter; any other type
            // throws ClassCastException.
            WebViewFilter filter = (WebViewFilter) feature;
            if (filter != null) {
                isNeedFilter = filter.shouldFilter(ext.mSailorWebView);
            }
        }
        if (!isNeedFilter) {
            ext.mSailorWebView.reload();
        }
    }
}
