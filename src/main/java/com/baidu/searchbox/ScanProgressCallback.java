package com.baidu.searchbox;

import com.baidu.searchbox.safeurl.security.InternetSecurityItemView;
import com.baidu.searchbox.safeurl.view.ScanView;

/**
 * Follows the internet security scan: each item shows done when the scan reaches its share, and
 * the text under the scan says whether it is still running.
 */
public class ScanProgressCallback implements ScanView.ScanProgressCallback {
    public final InternetSecurityActivity activity;

    public ScanProgressCallback(InternetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        for (int i = 0; i < activity.itemContainer.getChildCount(); i++) {
            ((InternetSecurityItemView) activity.itemContainer.getChildAt(i)).onReady(progress);
        }
        activity.scanResultTextView.setText(progress < 100 ? R.string.security_internet_scanning
                : R.string.security_internet_scan_complete);
    }
}
