/*
 * Reports a banner_close event once the banner's close-time update completes. The value is the
 * record's close count, or "0" when no record is returned.
 */
package com.baidu.searchbox.browser.webapps.ui;

import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;

public class BannerCloseCallback implements VisitInfoTable.QueryCallback {
    public final AddToHomeScreenBanner banner;

    public BannerCloseCallback(AddToHomeScreenBanner banner) {
        this.banner = banner;
    }
    @Override
    public void onResult(VisitInfo result) {
        if (result == null) {
            banner.reportEvent("banner_close", "0");
        } else {
            banner.reportEvent("banner_close", String.valueOf(result.getCloseCount()));
        }
    }
}
