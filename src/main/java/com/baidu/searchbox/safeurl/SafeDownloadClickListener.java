package com.baidu.searchbox.safeurl;

import android.view.View;

/**
 * The "safe download" line of the risk dialog: fetches the download address of the security app
 * and downloads it, reporting the click with the risk type of the page.
 */
public class SafeDownloadClickListener implements ViewClickListener {
    public final SafeUrlManager manager;
    public final String url;
    public final int state;

    public SafeDownloadClickListener(SafeUrlManager manager, String url, int state) {
        this.manager = manager;
        this.url = url;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        SafeUrlStats.reportShowEvent("download", SafeUrlStats.riskTypeName(state), url);
        manager.fetchDownloadUrl();
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
    }
}
